/*
 * Binds the activity_start_code layout to typed view references. inflate builds the tree from
 * R.layout.activity_start_code and passes its root to bind. bind resolves each required child by
 * id and returns a binding only if all are present; otherwise it throws, naming the first id it
 * did not find. The binding holds final references and exposes the top ConstraintLayout through
 * getRoot. Because every inflate path ends in bind, the same lookup order and failure rule apply
 * whether a caller inflates or binds an existing view.
 */
package kan.kis.lockapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kan.kis.lockapp.R;

/**
 * Stores one final reference per required view; each reference is fixed at construction and points
 * into the single tree it was bound from.
 */
public final class ActivityStartCodeBinding implements ViewBinding {
  /**
   * Top of the tree; bind casts its argument to ConstraintLayout, so the layout's root must be of
   * that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allRightResT;

  @NonNull
  public final TextView appLockTv;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final TextView createPasswordTv;

  /**
   * itemPin0 through itemPin9, itemPinDelete and itemPinNet are all TextView references; the
   * binding only stores them and registers no listeners.
   */
  @NonNull
  public final TextView itemPin0;

  @NonNull
  public final TextView itemPin1;

  @NonNull
  public final TextView itemPin2;

  @NonNull
  public final TextView itemPin3;

  @NonNull
  public final TextView itemPin4;

  @NonNull
  public final TextView itemPin5;

  @NonNull
  public final TextView itemPin6;

  @NonNull
  public final TextView itemPin7;

  @NonNull
  public final TextView itemPin8;

  @NonNull
  public final TextView itemPin9;

  @NonNull
  public final TextView itemPinDelete;

  @NonNull
  public final TextView itemPinNet;

  @NonNull
  public final ImageView levelCodeInOne;

  @NonNull
  public final ImageView levelCodeInTwo;

  @NonNull
  public final LinearLayout llLevelUp;

  @NonNull
  public final ConstraintLayout loadBackground;

  @NonNull
  public final ProgressBar loadIcon;

  /**
   * Typed as plain View, so point1 to point4 expose only View methods unless a caller casts them.
   */
  @NonNull
  public final View point1;

  @NonNull
  public final View point2;

  @NonNull
  public final View point3;

  @NonNull
  public final View point4;

  @NonNull
  public final LinearLayout pointsLl;

  /**
   * The framework android.widget.GridLayout, not the androidx gridlayout class, so calls on it use
   * the platform API.
   */
  @NonNull
  public final GridLayout tableCode;

  /**
   * Private, so bind is the only way to get an instance. The arguments go in unchecked because
   * bind returns early on any null.
   */
  private ActivityStartCodeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView allRightResT,
      @NonNull TextView appLockTv, @NonNull Button continueBtn, @NonNull TextView createPasswordTv,
      @NonNull TextView itemPin0, @NonNull TextView itemPin1, @NonNull TextView itemPin2,
      @NonNull TextView itemPin3, @NonNull TextView itemPin4, @NonNull TextView itemPin5,
      @NonNull TextView itemPin6, @NonNull TextView itemPin7, @NonNull TextView itemPin8,
      @NonNull TextView itemPin9, @NonNull TextView itemPinDelete, @NonNull TextView itemPinNet,
      @NonNull ImageView levelCodeInOne, @NonNull ImageView levelCodeInTwo,
      @NonNull LinearLayout llLevelUp, @NonNull ConstraintLayout loadBackground,
      @NonNull ProgressBar loadIcon, @NonNull View point1, @NonNull View point2, @NonNull View point3,
      @NonNull View point4, @NonNull LinearLayout pointsLl, @NonNull GridLayout tableCode) {
    this.rootView = rootView;
    this.allRightResT = allRightResT;
    this.appLockTv = appLockTv;
    this.continueBtn = continueBtn;
    this.createPasswordTv = createPasswordTv;
    this.itemPin0 = itemPin0;
    this.itemPin1 = itemPin1;
    this.itemPin2 = itemPin2;
    this.itemPin3 = itemPin3;
    this.itemPin4 = itemPin4;
    this.itemPin5 = itemPin5;
    this.itemPin6 = itemPin6;
    this.itemPin7 = itemPin7;
    this.itemPin8 = itemPin8;
    this.itemPin9 = itemPin9;
    this.itemPinDelete = itemPinDelete;
    this.itemPinNet = itemPinNet;
    this.levelCodeInOne = levelCodeInOne;
    this.levelCodeInTwo = levelCodeInTwo;
    this.llLevelUp = llLevelUp;
    this.loadBackground = loadBackground;
    this.loadIcon = loadIcon;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.point4 = point4;
    this.pointsLl = pointsLl;
    this.tableCode = tableCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment; the caller places getRoot in a hierarchy
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the returned view is the layout root itself; a non-null parent still
    // supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_start_code, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes the id before looking it up, so a break leaves id holding the first missing
    // view. For example, if point3 is absent, the search stops there and point4, pointsLl and
    // table_code are never looked up.
    missingId: {
      id = R.id.allRightResT;
      TextView allRightResT = ViewBindings.findChildViewById(rootView, id);
      if (allRightResT == null) {
        break missingId;
      }

      id = R.id.appLockTv;
      TextView appLockTv = ViewBindings.findChildViewById(rootView, id);
      if (appLockTv == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      Button continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.createPasswordTv;
      TextView createPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (createPasswordTv == null) {
        break missingId;
      }

      id = R.id.item_pin_0;
      TextView itemPin0 = ViewBindings.findChildViewById(rootView, id);
      if (itemPin0 == null) {
        break missingId;
      }

      id = R.id.item_pin_1;
      TextView itemPin1 = ViewBindings.findChildViewById(rootView, id);
      if (itemPin1 == null) {
        break missingId;
      }

      id = R.id.item_pin_2;
      TextView itemPin2 = ViewBindings.findChildViewById(rootView, id);
      if (itemPin2 == null) {
        break missingId;
      }

      id = R.id.item_pin_3;
      TextView itemPin3 = ViewBindings.findChildViewById(rootView, id);
      if (itemPin3 == null) {
        break missingId;
      }

      id = R.id.item_pin_4;
      TextView itemPin4 = ViewBindings.findChildViewById(rootView, id);
      if (itemPin4 == null) {
        break missingId;
      }

      id = R.id.item_pin_5;
      TextView itemPin5 = ViewBindings.findChildViewById(rootView, id);
      if (itemPin5 == null) {
        break missingId;
      }

      id = R.id.item_pin_6;
      TextView itemPin6 = ViewBindings.findChildViewById(rootView, id);
      if (itemPin6 == null) {
        break missingId;
      }

      id = R.id.item_pin_7;
      TextView itemPin7 = ViewBindings.findChildViewById(rootView, id);
      if (itemPin7 == null) {
        break missingId;
      }

      id = R.id.item_pin_8;
      TextView itemPin8 = ViewBindings.findChildViewById(rootView, id);
      if (itemPin8 == null) {
        break missingId;
      }

      id = R.id.item_pin_9;
      TextView itemPin9 = ViewBindings.findChildViewById(rootView, id);
      if (itemPin9 == null) {
        break missingId;
      }

      id = R.id.item_pin_delete;
      TextView itemPinDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemPinDelete == null) {
        break missingId;
      }

      id = R.id.item_pin_net;
      TextView itemPinNet = ViewBindings.findChildViewById(rootView, id);
      if (itemPinNet == null) {
        break missingId;
      }

      id = R.id.levelCodeInOne;
      ImageView levelCodeInOne = ViewBindings.findChildViewById(rootView, id);
      if (levelCodeInOne == null) {
        break missingId;
      }

      id = R.id.levelCodeInTwo;
      ImageView levelCodeInTwo = ViewBindings.findChildViewById(rootView, id);
      if (levelCodeInTwo == null) {
        break missingId;
      }

      id = R.id.ll_level_up;
      LinearLayout llLevelUp = ViewBindings.findChildViewById(rootView, id);
      if (llLevelUp == null) {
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

      id = R.id.point1;
      View point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point2;
      View point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point3;
      View point3 = ViewBindings.findChildViewById(rootView, id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.point4;
      View point4 = ViewBindings.findChildViewById(rootView, id);
      if (point4 == null) {
        break missingId;
      }

      id = R.id.pointsLl;
      LinearLayout pointsLl = ViewBindings.findChildViewById(rootView, id);
      if (pointsLl == null) {
        break missingId;
      }

      id = R.id.table_code;
      GridLayout tableCode = ViewBindings.findChildViewById(rootView, id);
      if (tableCode == null) {
        break missingId;
      }

      // Runs only after all lookups succeeded; the cast throws ClassCastException if the bound
      // root is not a ConstraintLayout.
      return new ActivityStartCodeBinding((ConstraintLayout) rootView, allRightResT, appLockTv,
          continueBtn, createPasswordTv, itemPin0, itemPin1, itemPin2, itemPin3, itemPin4, itemPin5,
          itemPin6, itemPin7, itemPin8, itemPin9, itemPinDelete, itemPinNet, levelCodeInOne,
          levelCodeInTwo, llLevelUp, loadBackground, loadIcon, point1, point2, point3, point4,
          pointsLl, tableCode);
    }
    // Reached only through a break; the id is turned into its resource name, so the exception
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
