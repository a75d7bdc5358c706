package app.videolist;

/**
 * The downloaded videos list's presenter as the profile screen holds it. VideoListPresenter
 * implements it.
 */
public interface DownloadPresenter {
}
