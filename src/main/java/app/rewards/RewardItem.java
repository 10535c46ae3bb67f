package app.rewards;

public final class RewardItem {

    public int coins;
    public String title;
    public String subtitle;
    public String buttonLabel;

    public RewardItem(int coins, String title, String subtitle) {
        this.coins = coins;
        this.title = title;
        this.subtitle = subtitle;
        // Every item gets the same label, because the constructor takes no label.
        this.buttonLabel = "Claim It";
    }
}
