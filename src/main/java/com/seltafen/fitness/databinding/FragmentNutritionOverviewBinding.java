/*
 * Gives typed access to the views of the fragment_nutrition_overview layout through one immutable
 * object, so callers reach each view through a final field instead of looking it up by ID. Both
 * inflate overloads inflate that layout and pass the root to bind, and bind can also be called on
 * a root that is already inflated. bind looks up every required ID in a fixed order, wraps the
 * three included button layouts in their own bindings, and only then calls the private
 * constructor. If any lookup fails, no binding is built and the first missing ID is reported in a
 * NullPointerException.
 */
package com.seltafen.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltafen.fitness.R;

public final class FragmentNutritionOverviewBinding implements ViewBinding {
  /**
   * The whole inflated layout. bind casts it to ConstraintLayout, and getRoot hands back this same
   * object, so the layout's top element must be a ConstraintLayout or bind fails with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView anchor;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatTextView caloriesNotation;

  @NonNull
  public final ProgressBar calsProgress;

  @NonNull
  public final AppCompatTextView carbText;

  @NonNull
  public final AppCompatTextView carbsMaxText;

  @NonNull
  public final AppCompatTextView carbsNotation;

  @NonNull
  public final AppCompatTextView carbsProText;

  @NonNull
  public final ProgressBar carbsProgress;

  @NonNull
  public final AppCompatTextView fatMaxText;

  @NonNull
  public final AppCompatTextView fatNotation;

  @NonNull
  public final AppCompatTextView fatProText;

  @NonNull
  public final ProgressBar fatProgress;

  @NonNull
  public final AppCompatTextView fatText;

  @NonNull
  public final AppCompatImageView groceryButton;

  /**
   * Holds a nested binding rather than a view: bind finds the included view by ID and passes it to
   * LayoutNutritionButtonBinding.bind, so callers reach the included layout's children through
   * this object. incMeals and incSupplements are built the same way.
   */
  @NonNull
  public final LayoutNutritionButtonBinding incBrowseRecipe;

  @NonNull
  public final LayoutNutritionButtonBinding incMeals;

  @NonNull
  public final LayoutNutritionButtonBinding incSupplements;

  @NonNull
  public final AppCompatTextView ivFoodAte;

  @NonNull
  public final View mealDivider;

  @NonNull
  public final HorizontalScrollView overviewScroller;

  @NonNull
  public final AppCompatTextView proteinMaxText;

  @NonNull
  public final AppCompatTextView proteinNotation;

  @NonNull
  public final AppCompatTextView proteinProText;

  @NonNull
  public final ProgressBar proteinProgress;

  @NonNull
  public final AppCompatTextView proteinText;

  @NonNull
  public final View supplementDivider;

  @NonNull
  public final View toolbarView;

  /**
   * A ConstraintLayout found among the root's descendants, so it is always a different object from
   * rootView, even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final AppCompatTextView tvCalories;

  @NonNull
  public final AppCompatTextView tvCaloriesLeft;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvMaxCalories;

  /**
   * The field name is camelCase, but the layout ID is v_border_horizontal. Renaming either one
   * means updating the lookup in bind, not just this declaration.
   */
  @NonNull
  public final View vBorderHorizontal;

  @NonNull
  public final View vBorderVertical;

  /**
   * Declared as a plain View even though the name ends in ProgressBar, so the field offers only
   * View methods. Calling ProgressBar methods needs a cast, which fails if the layout uses another
   * widget.
   */
  @NonNull
  public final View vWorkoutCalsProgressBar;

  @NonNull
  public final View vWorkoutCarbsProgressBar;

  @NonNull
  public final View vWorkoutFatProgressBar;

  @NonNull
  public final View vWorkoutProteinProgressBar;

  /**
   * Private, so the only way to get an instance is through bind, which passes every argument
   * non-null after its lookups succeed. The parameter order must match the argument list at the
   * end of bind, and several parameters share the same type, so a swap there would still compile
   * but wire the wrong views.
   */
  private FragmentNutritionOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView anchor, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatTextView caloriesNotation, @NonNull ProgressBar calsProgress,
      @NonNull AppCompatTextView carbText, @NonNull AppCompatTextView carbsMaxText,
      @NonNull AppCompatTextView carbsNotation, @NonNull AppCompatTextView carbsProText,
      @NonNull ProgressBar carbsProgress, @NonNull AppCompatTextView fatMaxText,
      @NonNull AppCompatTextView fatNotation, @NonNull AppCompatTextView fatProText,
      @NonNull ProgressBar fatProgress, @NonNull AppCompatTextView fatText,
      @NonNull AppCompatImageView groceryButton, @NonNull LayoutNutritionButtonBinding incBrowseRecipe,
      @NonNull LayoutNutritionButtonBinding incMeals,
      @NonNull LayoutNutritionButtonBinding incSupplements, @NonNull AppCompatTextView ivFoodAte,
      @NonNull View mealDivider, @NonNull HorizontalScrollView overviewScroller,
      @NonNull AppCompatTextView proteinMaxText, @NonNull AppCompatTextView proteinNotation,
      @NonNull AppCompatTextView proteinProText, @NonNull ProgressBar proteinProgress,
      @NonNull AppCompatTextView proteinText, @NonNull View supplementDivider,
      @NonNull View toolbarView, @NonNull ConstraintLayout topView,
      @NonNull AppCompatTextView tvCalories, @NonNull AppCompatTextView tvCaloriesLeft,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvMaxCalories,
      @NonNull View vBorderHorizontal, @NonNull View vBorderVertical,
      @NonNull View vWorkoutCalsProgressBar, @NonNull View vWorkoutCarbsProgressBar,
      @NonNull View vWorkoutFatProgressBar, @NonNull View vWorkoutProteinProgressBar) {
    // Each assignment stores a reference to the live view in the inflated tree. Changes made
    // through a field show up on screen, and the fields stay tied to that one tree for the
    // object's lifetime.
    this.rootView = rootView;
    this.anchor = anchor;
    this.backButton = backButton;
    this.caloriesNotation = caloriesNotation;
    this.calsProgress = calsProgress;
    this.carbText = carbText;
    this.carbsMaxText = carbsMaxText;
    this.carbsNotation = carbsNotation;
    this.carbsProText = carbsProText;
    this.carbsProgress = carbsProgress;
    this.fatMaxText = fatMaxText;
    this.fatNotation = fatNotation;
    this.fatProText = fatProText;
    this.fatProgress = fatProgress;
    this.fatText = fatText;
    this.groceryButton = groceryButton;
    this.incBrowseRecipe = incBrowseRecipe;
    this.incMeals = incMeals;
    this.incSupplements = incSupplements;
    this.ivFoodAte = ivFoodAte;
    this.mealDivider = mealDivider;
    this.overviewScroller = overviewScroller;
    this.proteinMaxText = proteinMaxText;
    this.proteinNotation = proteinNotation;
    this.proteinProText = proteinProText;
    this.proteinProgress = proteinProgress;
    this.proteinText = proteinText;
    this.supplementDivider = supplementDivider;
    this.toolbarView = toolbarView;
    this.topView = topView;
    this.tvCalories = tvCalories;
    this.tvCaloriesLeft = tvCaloriesLeft;
    this.tvDate = tvDate;
    this.tvMaxCalories = tvMaxCalories;
    this.vBorderHorizontal = vBorderHorizontal;
    this.vBorderVertical = vBorderVertical;
    this.vWorkoutCalsProgressBar = vWorkoutCalsProgressBar;
    this.vWorkoutCarbsProgressBar = vWorkoutCarbsProgressBar;
    this.vWorkoutFatProgressBar = vWorkoutFatProgressBar;
    this.vWorkoutProteinProgressBar = vWorkoutProteinProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNutritionOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes are not resolved against any
    // container, and nothing is attached. Callers use this form when they add the view themselves.
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView. A null parent is allowed only when attachToParent is false.
   */
  @NonNull
  public static FragmentNutritionOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given. The parent is used
    // only to build the root's layout params. Passing true would make inflate return the parent
    // instead of the layout root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_nutrition_overview, parent, false);
    // Attaching here, after inflation, keeps the root in hand so bind can use it while the caller
    // still gets the view attached when requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, whether it came from inflate or from elsewhere.
   * It returns a fully populated binding or throws; it never returns null and never returns a
   * binding with some fields unset.
   */
  @NonNull
  public static FragmentNutritionOverviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported after the block.
    int id;
    // The labeled block has one exit for success, the return at its end. Every failed lookup
    // breaks out past that return to the code below, where id still holds the ID that failed.
    missingId: {
      id = R.id.anchor;
      // findChildViewById searches the root's descendants, not the root itself. The result is cast
      // to the declared type, so a view with this ID but a different class causes a
      // ClassCastException instead of a null.
      TextView anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.caloriesNotation;
      AppCompatTextView caloriesNotation = ViewBindings.findChildViewById(rootView, id);
      if (caloriesNotation == null) {
        break missingId;
      }

      id = R.id.calsProgress;
      ProgressBar calsProgress = ViewBindings.findChildViewById(rootView, id);
      if (calsProgress == null) {
        break missingId;
      }

      id = R.id.carbText;
      AppCompatTextView carbText = ViewBindings.findChildViewById(rootView, id);
      if (carbText == null) {
        break missingId;
      }

      id = R.id.carbsMaxText;
      AppCompatTextView carbsMaxText = ViewBindings.findChildViewById(rootView, id);
      if (carbsMaxText == null) {
        break missingId;
      }

      id = R.id.carbsNotation;
      AppCompatTextView carbsNotation = ViewBindings.findChildViewById(rootView, id);
      if (carbsNotation == null) {
        break missingId;
      }

      id = R.id.carbsProText;
      AppCompatTextView carbsProText = ViewBindings.findChildViewById(rootView, id);
      if (carbsProText == null) {
        break missingId;
      }

      id = R.id.carbsProgress;
      ProgressBar carbsProgress = ViewBindings.findChildViewById(rootView, id);
      if (carbsProgress == null) {
        break missingId;
      }

      id = R.id.fatMaxText;
      AppCompatTextView fatMaxText = ViewBindings.findChildViewById(rootView, id);
      if (fatMaxText == null) {
        break missingId;
      }

      id = R.id.fatNotation;
      AppCompatTextView fatNotation = ViewBindings.findChildViewById(rootView, id);
      if (fatNotation == null) {
        break missingId;
      }

      id = R.id.fatProText;
      AppCompatTextView fatProText = ViewBindings.findChildViewById(rootView, id);
      if (fatProText == null) {
        break missingId;
      }

      id = R.id.fatProgress;
      ProgressBar fatProgress = ViewBindings.findChildViewById(rootView, id);
      if (fatProgress == null) {
        break missingId;
      }

      id = R.id.fatText;
      AppCompatTextView fatText = ViewBindings.findChildViewById(rootView, id);
      if (fatText == null) {
        break missingId;
      }

      id = R.id.groceryButton;
      AppCompatImageView groceryButton = ViewBindings.findChildViewById(rootView, id);
      if (groceryButton == null) {
        break missingId;
      }

      id = R.id.incBrowseRecipe;
      // An include target is looked up as a plain View because its concrete type is known only to
      // the nested binding. A missing include is reported the same way as any missing view.
      View incBrowseRecipe = ViewBindings.findChildViewById(rootView, id);
      if (incBrowseRecipe == null) {
        break missingId;
      }
      // Binding the included layout here, inside the block, means any failure in the nested bind
      // happens before this binding is created.
      LayoutNutritionButtonBinding binding_incBrowseRecipe = LayoutNutritionButtonBinding.bind(incBrowseRecipe);

      id = R.id.incMeals;
      View incMeals = ViewBindings.findChildViewById(rootView, id);
      if (incMeals == null) {
        break missingId;
      }
      LayoutNutritionButtonBinding binding_incMeals = LayoutNutritionButtonBinding.bind(incMeals);

      id = R.id.incSupplements;
      View incSupplements = ViewBindings.findChildViewById(rootView, id);
      if (incSupplements == null) {
        break missingId;
      }
      LayoutNutritionButtonBinding binding_incSupplements = LayoutNutritionButtonBinding.bind(incSupplements);

      id = R.id.ivFoodAte;
      AppCompatTextView ivFoodAte = ViewBindings.findChildViewById(rootView, id);
      if (ivFoodAte == null) {
        break missingId;
      }

      id = R.id.mealDivider;
      View mealDivider = ViewBindings.findChildViewById(rootView, id);
      if (mealDivider == null) {
        break missingId;
      }

      id = R.id.overviewScroller;
      HorizontalScrollView overviewScroller = ViewBindings.findChildViewById(rootView, id);
      if (overviewScroller == null) {
        break missingId;
      }

      id = R.id.proteinMaxText;
      AppCompatTextView proteinMaxText = ViewBindings.findChildViewById(rootView, id);
      if (proteinMaxText == null) {
        break missingId;
      }

      id = R.id.proteinNotation;
      AppCompatTextView proteinNotation = ViewBindings.findChildViewById(rootView, id);
      if (proteinNotation == null) {
        break missingId;
      }

      id = R.id.proteinProText;
      AppCompatTextView proteinProText = ViewBindings.findChildViewById(rootView, id);
      if (proteinProText == null) {
        break missingId;
      }

      id = R.id.proteinProgress;
      ProgressBar proteinProgress = ViewBindings.findChildViewById(rootView, id);
      if (proteinProgress == null) {
        break missingId;
      }

      id = R.id.proteinText;
      AppCompatTextView proteinText = ViewBindings.findChildViewById(rootView, id);
      if (proteinText == null) {
        break missingId;
      }

      id = R.id.supplementDivider;
      View supplementDivider = ViewBindings.findChildViewById(rootView, id);
      if (supplementDivider == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.topView;
      ConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvCalories;
      AppCompatTextView tvCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvCalories == null) {
        break missingId;
      }

      id = R.id.tvCaloriesLeft;
      AppCompatTextView tvCaloriesLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvCaloriesLeft == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMaxCalories;
      AppCompatTextView tvMaxCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxCalories == null) {
        break missingId;
      }

      // The ID constant keeps the layout's snake_case name, while the local variable and field use
      // camelCase. The two v_border IDs are the only ones in this method spelled that way.
      id = R.id.v_border_horizontal;
      View vBorderHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (vBorderHorizontal == null) {
        break missingId;
      }

      id = R.id.v_border_vertical;
      View vBorderVertical = ViewBindings.findChildViewById(rootView, id);
      if (vBorderVertical == null) {
        break missingId;
      }

      id = R.id.vWorkoutCalsProgressBar;
      View vWorkoutCalsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vWorkoutCalsProgressBar == null) {
        break missingId;
      }

      id = R.id.vWorkoutCarbsProgressBar;
      View vWorkoutCarbsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vWorkoutCarbsProgressBar == null) {
        break missingId;
      }

      id = R.id.vWorkoutFatProgressBar;
      View vWorkoutFatProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vWorkoutFatProgressBar == null) {
        break missingId;
      }

      id = R.id.vWorkoutProteinProgressBar;
      View vWorkoutProteinProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vWorkoutProteinProgressBar == null) {
        break missingId;
      }

      // Reached only after all lookups succeed, so every argument is non-null. The root is cast to
      // ConstraintLayout here, which is where a layout with a different top element fails.
      return new FragmentNutritionOverviewBinding((ConstraintLayout) rootView, anchor, backButton,
          caloriesNotation, calsProgress, carbText, carbsMaxText, carbsNotation, carbsProText,
          carbsProgress, fatMaxText, fatNotation, fatProText, fatProgress, fatText, groceryButton,
          binding_incBrowseRecipe, binding_incMeals, binding_incSupplements, ivFoodAte, mealDivider,
          overviewScroller, proteinMaxText, proteinNotation, proteinProText, proteinProgress,
          proteinText, supplementDivider, toolbarView, topView, tvCalories, tvCaloriesLeft, tvDate,
          tvMaxCalories, vBorderHorizontal, vBorderVertical, vWorkoutCalsProgressBar,
          vWorkoutCarbsProgressBar, vWorkoutFatProgressBar, vWorkoutProteinProgressBar);
    }
    // For example, if calsProgress is absent, the break leaves id equal to R.id.calsProgress.
    // getResourceName turns it into a name of the form package:id/calsProgress, so the message
    // names the exact view even though only an integer was stored.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as this exception, not as a null result. Callers therefore see a
    // NullPointerException whose message carries the resource name of the first ID in lookup order
    // that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
