/*
 * Holds one payout card's image resource id, two texts and a button label that always starts as
 * "Claim It".
 */
package app.rewards;

public final class RewardItem {

    public int imageRes;
    public String title;
    public String subtitle;
    public String buttonLabel;

    public RewardItem(int imageRes, String title, String subtitle) {
        this.imageRes = imageRes;
        this.title = title;
        this.subtitle = subtitle;
        this.buttonLabel = "Claim It";
    }
}
