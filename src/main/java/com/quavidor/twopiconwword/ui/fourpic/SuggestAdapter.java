package com.quavidor.twopiconwword.ui.fourpic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quavidor.twopiconwword.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Adapter of the letter grid (gv3). Each tile holds one letter, shown until the tile is hidden.
 * The tile order comes from getTileLetters alone, which SolutionAdapter uses too, so both adapters
 * agree on which tile holds which letter.
 */
public class SuggestAdapter extends BaseAdapter {

    /**
     * Columns of gv3; the tiles always fill whole rows.
     */
    static final int COLUMNS = 7;
    /**
     * Extra letters added at the least, on top of the answer's own.
     */
    static final int MIN_EXTRA = 2;

    private Context context;
    private String answer;
    private char[] letters;
    private boolean[] hidden;
    /**
     * Tiles taken away by the remove hint; show never brings these back.
     */
    private boolean[] removed;

    public SuggestAdapter(Context context, String answer) {
        this.context = context;
        this.answer = answer;
        letters = getTileLetters(answer);
        hidden = new boolean[letters.length];
        removed = new boolean[letters.length];
    }

    /**
     * The tile letters for an answer: its own letters plus random letters A-Z, at least
     * MIN_EXTRA of them and enough to fill whole rows of COLUMNS, in shuffled order. The Random is
     * seeded from the answer, so the same answer always gives the same tiles in the same order.
     * For example a 5-letter answer gives 7 tiles and an 8-letter answer 14.
     */
    static char[] getTileLetters(String answer) {
        Random random = new Random(answer.hashCode());
        int total = (answer.length() + MIN_EXTRA + COLUMNS - 1) / COLUMNS * COLUMNS;
        ArrayList<Character> tiles = new ArrayList<>();
        for (int i = 0; i < answer.length(); i++) {
            tiles.add(answer.charAt(i));
        }
        while (tiles.size() < total) {
            tiles.add((char) ('A' + random.nextInt(26)));
        }
        Collections.shuffle(tiles, random);
        char[] result = new char[total];
        for (int i = 0; i < total; i++) {
            result[i] = tiles.get(i);
        }
        return result;
    }

    @Override
    public int getCount() {
        return letters.length;
    }

    @Override
    public Character getItem(int i) {
        return letters[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.suggest_item, viewGroup, false);
        }
        TextView text_suggest = view.findViewById(R.id.text_suggest);
        text_suggest.setText(hidden[i] ? "" : String.valueOf(letters[i]));
        return view;
    }

    /**
     * Empties tile i, for example once its letter has gone to the answer grid.
     */
    public void hidden(int i) {
        hidden[i] = true;
        notifyDataSetChanged();
    }

    /**
     * Gives tile i its letter back, unless the remove hint took it away.
     */
    public void show(int i) {
        if (!removed[i]) {
            hidden[i] = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Whether a tile the answer does not need is still showing.
     */
    public boolean removable() {
        return findRemovable() >= 0;
    }

    /**
     * Empties one tile the answer does not need, for good. Does nothing when there is none.
     */
    public void remove() {
        int i = findRemovable();
        if (i >= 0) {
            removed[i] = true;
            hidden[i] = true;
            notifyDataSetChanged();
        }
    }

    /**
     * The last showing tile whose letter has more tiles left than the answer uses; tiles still
     * hidden in the answer grid count as left. With answer "ABBA" and three B tiles, one B is
     * spare; once it is removed the other two are needed. Returns -1 when there is none.
     */
    private int findRemovable() {
        for (int i = letters.length - 1; i >= 0; i--) {
            if (!hidden[i] && !removed[i]) {
                int left = 0;
                for (int j = 0; j < letters.length; j++) {
                    if (!removed[j] && letters[j] == letters[i]) {
                        left++;
                    }
                }
                int needed = 0;
                for (int j = 0; j < answer.length(); j++) {
                    if (answer.charAt(j) == letters[i]) {
                        needed++;
                    }
                }
                if (left > needed) {
                    return i;
                }
            }
        }
        return -1;
    }
}
