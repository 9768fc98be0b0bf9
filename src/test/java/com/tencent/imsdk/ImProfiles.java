package com.tencent.imsdk;

/** Test helper: a look at the IM profiles kept on this machine (what modifySelfProfile stored). */
public final class ImProfiles {
    private ImProfiles() {
    }

    /** The value of one profile tag (e.g. "Tag_Profile_IM_Nick") of the IM account, or null. */
    public static Object of(String identifier, String tag) {
        synchronized (ImStore.LOCK) {
            return ImStore.user(identifier).profile.get(tag);
        }
    }
}
