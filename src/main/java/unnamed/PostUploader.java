package unnamed;

/** The community post uploader, injected into the activities by Hilt (no member is called yet). */
public class PostUploader {
}
