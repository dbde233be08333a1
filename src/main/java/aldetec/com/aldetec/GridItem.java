package aldetec.com.aldetec;

/**
 * One album photo: its id as title and its full image URL.
 */
public class GridItem {
    private String title;
    private String image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
