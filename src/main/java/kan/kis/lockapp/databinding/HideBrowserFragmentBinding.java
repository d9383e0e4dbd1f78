/*
 * Holds the hide_browser_fragment layout: a ConstraintLayout root with a toolbar, a search field
 * and image, a counter text, three LinearLayout tabs and a LinearLayoutCompat. inflate builds the
 * tree and hands it to bind. bind looks up nine children by id in order and throws naming the
 * first absent one. hideMain is not looked up: bind sets it to the root, so it and getRoot refer
 * to the same view.
 */
package kan.kis.lockapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kan.kis.lockapp.R;

public final class HideBrowserFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backForMain;

  @NonNull
  public final LinearLayout behanceTab;

  @NonNull
  public final TextView countWindInStart;

  @NonNull
  public final EditText editSearchText;

  @NonNull
  public final LinearLayout googleTab;

  /**
   * The same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout hideMain;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final ImageView searchImView;

  /**
   * This is the AppCompat Toolbar class, not android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolBarHf;

  @NonNull
  public final LinearLayout youTubeTab;

  private HideBrowserFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backForMain, @NonNull LinearLayout behanceTab,
      @NonNull TextView countWindInStart, @NonNull EditText editSearchText,
      @NonNull LinearLayout googleTab, @NonNull ConstraintLayout hideMain,
      @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull ImageView searchImView,
      @NonNull Toolbar toolBarHf, @NonNull LinearLayout youTubeTab) {
    this.rootView = rootView;
    this.backForMain = backForMain;
    this.behanceTab = behanceTab;
    this.countWindInStart = countWindInStart;
    this.editSearchText = editSearchText;
    this.googleTab = googleTab;
    this.hideMain = hideMain;
    this.linearLayoutCompat = linearLayoutCompat;
    this.searchImView = searchImView;
    this.toolBarHf = toolBarHf;
    this.youTubeTab = youTubeTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HideBrowserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HideBrowserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is left to the check below.
    View root = inflater.inflate(R.layout.hide_browser_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HideBrowserFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.backForMain;
      ImageView backForMain = ViewBindings.findChildViewById(rootView, id);
      if (backForMain == null) {
        break missingId;
      }

      id = R.id.behanceTab;
      LinearLayout behanceTab = ViewBindings.findChildViewById(rootView, id);
      if (behanceTab == null) {
        break missingId;
      }

      id = R.id.countWindInStart;
      TextView countWindInStart = ViewBindings.findChildViewById(rootView, id);
      if (countWindInStart == null) {
        break missingId;
      }

      id = R.id.editSearchText;
      EditText editSearchText = ViewBindings.findChildViewById(rootView, id);
      if (editSearchText == null) {
        break missingId;
      }

      id = R.id.googleTab;
      LinearLayout googleTab = ViewBindings.findChildViewById(rootView, id);
      if (googleTab == null) {
        break missingId;
      }

      // The root serves as hideMain directly, so no lookup runs and id keeps R.id.googleTab. The
      // cast also means a root of the wrong type fails here with ClassCastException, before the
      // remaining four lookups.
      ConstraintLayout hideMain = (ConstraintLayout) rootView;

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.searchImView;
      ImageView searchImView = ViewBindings.findChildViewById(rootView, id);
      if (searchImView == null) {
        break missingId;
      }

      id = R.id.toolBarHf;
      // A view under this id that is not the AppCompat Toolbar throws ClassCastException at
      // assignment, not the missing-view exception.
      Toolbar toolBarHf = ViewBindings.findChildViewById(rootView, id);
      if (toolBarHf == null) {
        break missingId;
      }

      id = R.id.youTubeTab;
      LinearLayout youTubeTab = ViewBindings.findChildViewById(rootView, id);
      if (youTubeTab == null) {
        break missingId;
      }

      // The first argument and hideMain are the same view, cast twice.
      return new HideBrowserFragmentBinding((ConstraintLayout) rootView, backForMain, behanceTab,
          countWindInStart, editSearchText, googleTab, hideMain, linearLayoutCompat, searchImView,
          toolBarHf, youTubeTab);
    }
    // For example, if editSearchText is missing, the first three lookups succeed and the message
    // names R.id.editSearchText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
