// Stand-in for Badge (q.rorbin.badgeview, not served here): a number badge bound to a view; see QBadgeView.
package q.rorbin.badgeview;

public interface Badge {
    /** Shows the number; 0 hides the badge. */
    Badge setBadgeNumber(int badgeNumber);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextColor(int color);

    /** Where the badge sits over the target, as Gravity flags (e.g. Gravity.END | Gravity.TOP). */
    Badge setBadgeGravity(int gravity);

    /** Space between the number and the badge's edge, in dp when isDpValue, else in pixels. */
    Badge setBadgePadding(float padding, boolean isDpValue);

    /** Hides the badge until the next setBadgeNumber above 0; the stand-in does not animate. */
    void hide(boolean animate);
}
