package com.quavidor.twopiconwword.model;

/**
 * One leaderboard entry. Gson writes these fields, under these names, into the "static_board"
 * cache.
 */
public class ItemData {

    private String username;
    private String level;
    private String rank;
    private String autoId;

    public ItemData(String username, String level, String rank, String autoId) {
        this.username = username;
        this.level = level;
        this.rank = rank;
        this.autoId = autoId;
    }
}
