/*
 * Retrofit callback for a single album response. On success it picks a photo string and a title
 * from the album and pushes both to the SearchView; on failure it logs the error's message under
 * the tag "error". A response with no body, or a body with no album, is ignored and leaves the
 * view unchanged.
 */
package app.ui.search;

import app.auth2.model.Album;
import app.auth2.model.ApiResponse;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SearchResponseCallback implements Callback<ApiResponse<Album>> {

    public final SearchView view;

    @Override
    public void onResponse(Call<ApiResponse<Album>> call,
                           Response<ApiResponse<Album>> response) {
        // Retrofit gives unsuccessful responses a null body, so those are skipped along with a
        // null response.
        if (response != null) {
            if (response.body() != null) {
                Album album = response.body()
                        .getResponse();
                if (album != null) {
                    SearchView searchView = view;
                    String photo;
                    // The photo is the first non-null of getPhoto130, getPhoto320, getPhoto640 and
                    // getPhoto800, in that order; e.g. an album with only photo640 set sends
                    // photo640, and one with none set sends an empty string. Each getter is called
                    // a second time after its null test, and a null from that second call throws.
                    if (album.getPhoto130() != null) {
                        photo = album.getPhoto130();
                        if (photo == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else if (album.getPhoto320() != null) {
                        photo = album.getPhoto320();
                        if (photo == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else if (album.getPhoto640() != null) {
                        photo = album.getPhoto640();
                        if (photo == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else if (album.getPhoto800() != null) {
                        photo = album.getPhoto800();
                        if (photo == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        photo = "";
                    }
                    searchView.setPhoto(photo);
                    // The view's default title wins whenever it is non-null; the album's own title
                    // is used only when getDefaultTitle returns null.
                    String title = searchView.getDefaultTitle();
                    searchView.setTitle(title != null ? title : album.getTitle());
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ApiResponse<Album>> call,
                          Throwable error) {
        // Log.e rejects a null message, so a missing one is logged as "null"
        StringBuilder message = new StringBuilder();
        message.append(error != null ? error.getMessage() : null);
        Log.e("error", message.toString());
    }

    public SearchResponseCallback(SearchView view) {
        this.view = view;
    }
}
