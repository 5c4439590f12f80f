// Stand-in for Play Games' Quest: what a completed quest tells its listener.
package com.google.android.gms.games.quest;

public interface Quest {

    String getQuestId();

    Milestone getCurrentMilestone();
}
