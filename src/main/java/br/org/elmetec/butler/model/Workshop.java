/*
 * Serializable bean holding one workshop's id, title, description, image download URL, duration
 * and a loading flag, with plain getters and setters that do no checks. Fields start at Java
 * defaults (0, null, false) until set. Being Serializable lets it be passed whole where Java
 * serialization is used.
 */
package br.org.elmetec.butler.model;

import java.io.Serializable;

/**
 * Class used as a model for Workshop data
 */
public class Workshop implements Serializable {
    private long workshopId;
    private String title;
    private String description;
    private String imageUrlDownload;
    /**
     * The accessors for this flag are named isLoading() and setLoading(), without the field's "is"
     * prefix on the setter.
     */
    private boolean isLoading;
    private int duration;

    public long getWorkshopId() {
        return workshopId;
    }

    public void setWorkshopId(long workshopId) {
        this.workshopId = workshopId;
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
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
