/*
 * Plain holder for a workshop's id, title, description, image address, duration and a loading
 * flag; each getter returns what its setter stored, without checks.
 */
package br.org.elmetec.butler.communication.model.response.galaxylab;

/**
 * A workshop offered at the brand shops, as the server sends it.
 */
public class WorkshopResponse {

    private long id;
    private String title;
    private String description;
    private String imageUrlDownload;
    /**
     * loading is a separate boolean, false until set, that travels with the workshop data; nothing
     * in this class changes it.
     */
    private boolean loading;
    /**
     * duration is an int with no unit stated in this class, and it reads 0 if never set.
     */
    private int duration;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrlDownload() {
        return imageUrlDownload;
    }

    public void setImageUrlDownload(String imageUrlDownload) {
        this.imageUrlDownload = imageUrlDownload;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
