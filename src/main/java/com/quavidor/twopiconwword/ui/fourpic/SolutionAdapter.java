package com.quavidor.twopiconwword.ui.fourpic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavidor.twopiconwword.R;
import com.quavidor.twopiconwword.model.Solution;

import java.util.ArrayList;

/**
 * Adapter of the answer grid (gv2): one slot per letter of the answer. Each filled slot remembers
 * the letter tile it came from, so FourPicActivity can give that tile back. The tile letters come
 * from SuggestAdapter.getTileLetters, so the reveal hint can pick tiles that match the letter
 * grid.
 */
public class SolutionAdapter extends BaseAdapter {

    private Context context;
    private String answer;
    private char[] letters;
    private ArrayList<Solution> solutions = new ArrayList<>();

    public SolutionAdapter(Context context, String answer) {
        this.context = context;
        this.answer = answer;
        letters = SuggestAdapter.getTileLetters(answer);
        for (int i = 0; i < answer.length(); i++) {
            solutions.add(new Solution());
        }
    }

    @Override
    public int getCount() {
        return solutions.size();
    }

    @Override
    public Solution getItem(int i) {
        return solutions.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.solution_item, viewGroup, false);
        }
        TextView text_solution = view.findViewById(R.id.text_solution);
        Solution solution = solutions.get(i);
        text_solution.setText(solution.isEmpty() ? "" : String.valueOf(solution.getLetter()));
        return view;
    }

    /**
     * Puts letter, taken from tile tag, into the first empty slot.
     */
    public void add(char letter, int tag) {
        for (Solution solution : solutions) {
            if (solution.isEmpty()) {
                fill(solution, letter, tag, false);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Empties slot i.
     */
    public void remove(int i) {
        clear(solutions.get(i));
        notifyDataSetChanged();
    }

    public boolean isFull() {
        for (Solution solution : solutions) {
            if (solution.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether every slot is filled and together they spell the answer.
     */
    public boolean isMatch() {
        if (!isFull()) {
            return false;
        }
        for (int i = 0; i < solutions.size(); i++) {
            if (!isCorrect(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether slot i was filled by the reveal hint.
     */
    public boolean isRevealed(int i) {
        return solutions.get(i).isRevealed();
    }

    /**
     * Reveal hint while the grid is not full: puts the correct letter into the first empty slot
     * and returns the tile it now uses, for FourPicActivity to hide. The tile is the first one
     * with that letter that no slot uses; if every such tile sits in a wrong slot, the letter is
     * moved from the first of those slots, which is left empty (its tile is already hidden).
     */
    public int autoInsert() {
        int slot = 0;
        while (!solutions.get(slot).isEmpty()) {
            slot++;
        }
        int tag = takeTile(answer.charAt(slot));
        fill(solutions.get(slot), answer.charAt(slot), tag, true);
        notifyDataSetChanged();
        return tag;
    }

    /**
     * Reveal hint while the grid is full but wrong: puts the correct letter into the first wrong
     * slot. The result's tag is the tile whose letter was taken out of that slot, to be shown
     * again, and its que_ans the tile now used, to be hidden. The tile is chosen as in autoInsert,
     * so it may be moved from another wrong slot, which is then left empty; hiding it again
     * changes nothing. If no slot is wrong, tag and que_ans are both the first slot's tile and
     * nothing changes.
     */
    public Solution autoReplace() {
        Solution result = new Solution();
        int slot = 0;
        while (slot < solutions.size() && isCorrect(slot)) {
            slot++;
        }
        if (slot == solutions.size()) {
            result.setTag(solutions.get(0).getTag());
            result.setQue_ans(solutions.get(0).getTag());
            return result;
        }
        result.setTag(solutions.get(slot).getTag());
        int tag = takeTile(answer.charAt(slot));
        fill(solutions.get(slot), answer.charAt(slot), tag, true);
        result.setQue_ans(tag);
        notifyDataSetChanged();
        return result;
    }

    private boolean isCorrect(int i) {
        Solution solution = solutions.get(i);
        return !solution.isEmpty() && solution.getLetter() == answer.charAt(i);
    }

    /**
     * A tile holding letter for the reveal hint: the first one no slot uses, or else one taken
     * out of the first wrong slot holding it. The answer has every letter on some tile, and a
     * slot that still needs letter is not correct, so one of the two always exists.
     */
    private int takeTile(char letter) {
        for (int t = 0; t < letters.length; t++) {
            if (letters[t] == letter && !inUse(t)) {
                return t;
            }
        }
        for (int i = 0; i < solutions.size(); i++) {
            Solution solution = solutions.get(i);
            if (!solution.isEmpty() && solution.getLetter() == letter && !isCorrect(i)) {
                int tag = solution.getTag();
                clear(solution);
                return tag;
            }
        }
        return -1;
    }

    private boolean inUse(int tile) {
        for (Solution solution : solutions) {
            if (solution.getTag() == tile) {
                return true;
            }
        }
        return false;
    }

    private void fill(Solution solution, char letter, int tag, boolean revealed) {
        solution.setLetter(letter);
        solution.setTag(tag);
        solution.setRevealed(revealed);
    }

    private void clear(Solution solution) {
        solution.setLetter('\0');
        solution.setTag(-1);
        solution.setRevealed(false);
    }
}
