/*
 * Turns a spinner pick into presenter.selectFile with the chosen position; clearing the selection
 * does nothing.
 */
package app.profile;

import android.view.View;
import android.widget.AdapterView;

import com.evvevio.vkloader.ui.video.VideoActivity;

public final class VideoSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final VideoActivity activity;

    public VideoSpinnerListener(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The presenter is fetched from the activity on each pick, so a replaced presenter
        // receives later picks.
        VideoPresenter videoPresenter = (VideoPresenter) activity.getPresenter();
        videoPresenter.selectFile(position);
    }
}
