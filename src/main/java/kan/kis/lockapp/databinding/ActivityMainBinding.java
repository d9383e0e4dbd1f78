/*
 * Binds the activity_main layout to typed view references. Both inflate overloads build the view
 * tree from R.layout.activity_main and pass its root to bind. bind looks up each required child by
 * resource id and either returns a binding that holds all of them or throws, naming the first id
 * it could not find. The resulting object keeps final references, so callers read views through
 * its fields rather than searching the tree again. getRoot hands back the top ConstraintLayout for
 * placing in a window or parent.
 */
package kan.kis.lockapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kan.kis.lockapp.R;

/**
 * Holds one reference per required view in the layout; every field is set once in the private
 * constructor and never reassigned, so a binding stays tied to the single view tree it was built
 * from.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts the view it receives to ConstraintLayout, so binding a
   * layout with any other root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout LLChangeBtns;

  @NonNull
  public final TextView allRightResMain;

  @NonNull
  public final TextView appLockTv;

  @NonNull
  public final LinearLayout bgExtraFunction;

  @NonNull
  public final TextView btnAllApp;

  @NonNull
  public final TextView btnBlockApp;

  @NonNull
  public final TextView hideBrowseText;

  @NonNull
  public final ImageView icSaveFile;

  @NonNull
  public final LinearLayout imageHideBrowser;

  @NonNull
  public final LinearLayout imageHideFileIc;

  @NonNull
  public final ImageView imageSearch;

  @NonNull
  public final ImageView imageViewHideBr;

  @NonNull
  public final LinearLayout llAllApp;

  @NonNull
  public final LinearLayout llAllLockApp;

  /**
   * A ConstraintLayout nested inside the tree, distinct from rootView, which is the top-level
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout loadBackground;

  @NonNull
  public final ProgressBar loadIcon;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final Button permissionBtn;

  @NonNull
  public final RecyclerView recycleApp;

  @NonNull
  public final ImageView searchBtn;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final ConstraintLayout titleDefLayout;

  /**
   * This is the androidx.appcompat Toolbar, not the framework android.widget.Toolbar, so code that
   * takes this field must expect the AppCompat type.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, directly or through inflate. It stores the
   * references unchecked because bind has already rejected every null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LLChangeBtns, @NonNull TextView allRightResMain,
      @NonNull TextView appLockTv, @NonNull LinearLayout bgExtraFunction,
      @NonNull TextView btnAllApp, @NonNull TextView btnBlockApp, @NonNull TextView hideBrowseText,
      @NonNull ImageView icSaveFile, @NonNull LinearLayout imageHideBrowser,
      @NonNull LinearLayout imageHideFileIc, @NonNull ImageView imageSearch,
      @NonNull ImageView imageViewHideBr, @NonNull LinearLayout llAllApp,
      @NonNull LinearLayout llAllLockApp, @NonNull ConstraintLayout loadBackground,
      @NonNull ProgressBar loadIcon, @NonNull TextView nameTv, @NonNull Button permissionBtn,
      @NonNull RecyclerView recycleApp, @NonNull ImageView searchBtn,
      @NonNull EditText searchEditText, @NonNull ConstraintLayout searchLayout,
      @NonNull ConstraintLayout titleDefLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.LLChangeBtns = LLChangeBtns;
    this.allRightResMain = allRightResMain;
    this.appLockTv = appLockTv;
    this.bgExtraFunction = bgExtraFunction;
    this.btnAllApp = btnAllApp;
    this.btnBlockApp = btnBlockApp;
    this.hideBrowseText = hideBrowseText;
    this.icSaveFile = icSaveFile;
    this.imageHideBrowser = imageHideBrowser;
    this.imageHideFileIc = imageHideFileIc;
    this.imageSearch = imageSearch;
    this.imageViewHideBr = imageViewHideBr;
    this.llAllApp = llAllApp;
    this.llAllLockApp = llAllLockApp;
    this.loadBackground = loadBackground;
    this.loadIcon = loadIcon;
    this.nameTv = nameTv;
    this.permissionBtn = permissionBtn;
    this.recycleApp = recycleApp;
    this.searchBtn = searchBtn;
    this.searchEditText = searchEditText;
    this.searchLayout = searchLayout;
    this.titleDefLayout = titleDefLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call: the view that inflate produced or that a caller passed
    // to bind.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent-derived layout params,
    // and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that LayoutInflater returns the layout's own root rather than parent.
    // parent is still supplied so that it can provide layout params for that root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // Attaches by hand after inflating. parent must be non-null whenever attachToParent is true,
      // because addView is called on it directly.
      parent.addView(root);
    }
    // The binding is built from root, not from parent, so getRoot yields the inflated layout even
    // when it was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Labeled block: each lookup stores its id in id before searching, and the first null result
    // breaks out with id still holding that view's id, which skips the return below. Lookups run
    // in field order, so only the first missing view is reported; for example, if both nameTv and
    // toolbar were absent, the error names nameTv.
    missingId: {
      id = R.id.LL_change_btns;
      LinearLayout LLChangeBtns = ViewBindings.findChildViewById(rootView, id);
      if (LLChangeBtns == null) {
        break missingId;
      }

      id = R.id.allRightResMain;
      TextView allRightResMain = ViewBindings.findChildViewById(rootView, id);
      if (allRightResMain == null) {
        break missingId;
      }

      id = R.id.appLockTv;
      TextView appLockTv = ViewBindings.findChildViewById(rootView, id);
      if (appLockTv == null) {
        break missingId;
      }

      id = R.id.bgExtraFunction;
      LinearLayout bgExtraFunction = ViewBindings.findChildViewById(rootView, id);
      if (bgExtraFunction == null) {
        break missingId;
      }

      id = R.id.btn_all_app;
      TextView btnAllApp = ViewBindings.findChildViewById(rootView, id);
      if (btnAllApp == null) {
        break missingId;
      }

      id = R.id.btn_block_app;
      TextView btnBlockApp = ViewBindings.findChildViewById(rootView, id);
      if (btnBlockApp == null) {
        break missingId;
      }

      id = R.id.hideBrowseText;
      TextView hideBrowseText = ViewBindings.findChildViewById(rootView, id);
      if (hideBrowseText == null) {
        break missingId;
      }

      id = R.id.ic_save_file;
      ImageView icSaveFile = ViewBindings.findChildViewById(rootView, id);
      if (icSaveFile == null) {
        break missingId;
      }

      id = R.id.imageHideBrowser;
      LinearLayout imageHideBrowser = ViewBindings.findChildViewById(rootView, id);
      if (imageHideBrowser == null) {
        break missingId;
      }

      id = R.id.imageHideFileIc;
      LinearLayout imageHideFileIc = ViewBindings.findChildViewById(rootView, id);
      if (imageHideFileIc == null) {
        break missingId;
      }

      id = R.id.imageSearch;
      ImageView imageSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageSearch == null) {
        break missingId;
      }

      id = R.id.imageViewHideBr;
      ImageView imageViewHideBr = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHideBr == null) {
        break missingId;
      }

      id = R.id.ll_all_app;
      LinearLayout llAllApp = ViewBindings.findChildViewById(rootView, id);
      if (llAllApp == null) {
        break missingId;
      }

      id = R.id.ll_all_lock_app;
      LinearLayout llAllLockApp = ViewBindings.findChildViewById(rootView, id);
      if (llAllLockApp == null) {
        break missingId;
      }

      id = R.id.loadBackground;
      ConstraintLayout loadBackground = ViewBindings.findChildViewById(rootView, id);
      if (loadBackground == null) {
        break missingId;
      }

      id = R.id.loadIcon;
      ProgressBar loadIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadIcon == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.permissionBtn;
      Button permissionBtn = ViewBindings.findChildViewById(rootView, id);
      if (permissionBtn == null) {
        break missingId;
      }

      id = R.id.recycle_app;
      RecyclerView recycleApp = ViewBindings.findChildViewById(rootView, id);
      if (recycleApp == null) {
        break missingId;
      }

      id = R.id.searchBtn;
      ImageView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.titleDefLayout;
      ConstraintLayout titleDefLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleDefLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the cast requires the view passed in to be a
      // ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, LLChangeBtns, allRightResMain,
          appLockTv, bgExtraFunction, btnAllApp, btnBlockApp, hideBrowseText, icSaveFile,
          imageHideBrowser, imageHideFileIc, imageSearch, imageViewHideBr, llAllApp, llAllLockApp,
          loadBackground, loadIcon, nameTv, permissionBtn, recycleApp, searchBtn, searchEditText,
          searchLayout, titleDefLayout, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so a missing R.id.searchBtn is reported with entry searchBtn, and
    // the failure happens here with a clear message rather than at a later null dereference.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
