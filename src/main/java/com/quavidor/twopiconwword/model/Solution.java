package com.quavidor.twopiconwword.model;

/**
 * One slot of the answer grid: its letter, the index of the letter tile that letter came from
 * (tag, -1 while the slot is empty) and whether the reveal hint put it there. A Solution returned
 * by SolutionAdapter.autoReplace reports a swap instead: tag is the tile taken out of the slot and
 * que_ans the tile now used.
 */
public class Solution {

    private char letter;
    private int tag = -1;
    private int que_ans = -1;
    private boolean revealed;

    public char getLetter() {
        return letter;
    }

    public void setLetter(char letter) {
        this.letter = letter;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getQue_ans() {
        return que_ans;
    }

    public void setQue_ans(int que_ans) {
        this.que_ans = que_ans;
    }

    public boolean isRevealed() {
        return revealed;
    }

    public void setRevealed(boolean revealed) {
        this.revealed = revealed;
    }

    public boolean isEmpty() {
        return tag < 0;
    }
}
