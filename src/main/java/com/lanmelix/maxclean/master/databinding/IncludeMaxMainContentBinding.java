/*
 * Holds direct references to the views of the include_max_main_content layout, so callers can
 * reach each one without repeated ID lookups. Callers either inflate the layout through one of the
 * two inflate methods, which both end in bind, or pass an already inflated root straight to bind.
 * bind looks up every required child by resource ID in a fixed order and stops at the first one
 * that is absent, throwing an exception that names it. Otherwise it hands every view it found to
 * the constructor, which stores each in a final public field. The root must be a RelativeLayout,
 * and it also fills the toolNativeAd field.
 */
package com.lanmelix.maxclean.master.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanmelix.maxclean.master.R;

/**
 * Each field is final and assigned once in the constructor, so a binding cannot be repointed;
 * inflating the layout again needs a new instance.
 */
public final class IncludeMaxMainContentBinding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot; bind casts the passed root to
   * RelativeLayout, so a root of any other type fails with ClassCastException before construction.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cardAbout;

  @NonNull
  public final LinearLayout mainBattery;

  @NonNull
  public final ImageView mainBatteryIcon;

  @NonNull
  public final LinearLayout mainBoost;

  @NonNull
  public final ImageView mainBoostIcon;

  @NonNull
  public final LinearLayout mainClean;

  @NonNull
  public final ImageView mainCleanIcon;

  @NonNull
  public final LinearLayout mainCpu;

  @NonNull
  public final ImageView mainCpuIcon;

  @NonNull
  public final LinearLayout mainCpuPulse;

  @NonNull
  public final TextView mainCpuText1;

  @NonNull
  public final LinearLayout mainDrawer;

  @NonNull
  public final ImageButton mainDrawerButton;

  @NonNull
  public final LinearLayout mainSmart;

  @NonNull
  public final ImageView mainSmartIcon;

  @NonNull
  public final LinearLayout mainToxicCat;

  @NonNull
  public final ImageView mainToxicCatIcon;

  @NonNull
  public final TextView mainToxicText1;

  @NonNull
  public final TextView mainToxicText2;

  @NonNull
  public final LottieAnimationView mainToxicView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * Refers to the same RelativeLayout object as rootView, because bind assigns the root itself
   * here instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout toolNativeAd;

  @NonNull
  public final LinearLayout toolPaste;

  @NonNull
  public final ImageButton toolPlayButton;

  @NonNull
  public final ImageView toolPlayIcon;

  @NonNull
  public final LinearLayout toolText;

  @NonNull
  public final LinearLayout toolVoice;

  /**
   * Takes the views already resolved by bind and stores each in its field unchanged; it does no
   * lookups or null checks of its own, so a caller using it directly must pass the right views.
   */
  public IncludeMaxMainContentBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardAbout,
      @NonNull LinearLayout mainBattery, @NonNull ImageView mainBatteryIcon,
      @NonNull LinearLayout mainBoost, @NonNull ImageView mainBoostIcon,
      @NonNull LinearLayout mainClean, @NonNull ImageView mainCleanIcon,
      @NonNull LinearLayout mainCpu, @NonNull ImageView mainCpuIcon,
      @NonNull LinearLayout mainCpuPulse, @NonNull TextView mainCpuText1,
      @NonNull LinearLayout mainDrawer, @NonNull ImageButton mainDrawerButton,
      @NonNull LinearLayout mainSmart, @NonNull ImageView mainSmartIcon,
      @NonNull LinearLayout mainToxicCat, @NonNull ImageView mainToxicCatIcon,
      @NonNull TextView mainToxicText1, @NonNull TextView mainToxicText2,
      @NonNull LottieAnimationView mainToxicView, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull RelativeLayout toolNativeAd,
      @NonNull LinearLayout toolPaste, @NonNull ImageButton toolPlayButton,
      @NonNull ImageView toolPlayIcon, @NonNull LinearLayout toolText,
      @NonNull LinearLayout toolVoice) {
    this.rootView = rootView;
    this.cardAbout = cardAbout;
    this.mainBattery = mainBattery;
    this.mainBatteryIcon = mainBatteryIcon;
    this.mainBoost = mainBoost;
    this.mainBoostIcon = mainBoostIcon;
    this.mainClean = mainClean;
    this.mainCleanIcon = mainCleanIcon;
    this.mainCpu = mainCpu;
    this.mainCpuIcon = mainCpuIcon;
    this.mainCpuPulse = mainCpuPulse;
    this.mainCpuText1 = mainCpuText1;
    this.mainDrawer = mainDrawer;
    this.mainDrawerButton = mainDrawerButton;
    this.mainSmart = mainSmart;
    this.mainSmartIcon = mainSmartIcon;
    this.mainToxicCat = mainToxicCat;
    this.mainToxicCatIcon = mainToxicCatIcon;
    this.mainToxicText1 = mainToxicText1;
    this.mainToxicText2 = mainToxicText2;
    this.mainToxicView = mainToxicView;
    this.textView = textView;
    this.textView2 = textView2;
    this.toolNativeAd = toolNativeAd;
    this.toolPaste = toolPaste;
    this.toolPlayButton = toolPlayButton;
    this.toolPlayIcon = toolPlayIcon;
    this.toolText = toolText;
    this.toolVoice = toolVoice;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, which is the view a caller adds to a
   * hierarchy or shows on screen.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no LayoutParams from a parent and
   * the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static IncludeMaxMainContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it; a
   * null parent with true throws NullPointerException.
   */
  @NonNull
  public static IncludeMaxMainContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams suited to parent while
    // leaving attachment to the explicit addView below, so the new root is returned rather than
    // the parent.
    View root = inflater.inflate(R.layout.include_max_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child is reported only after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere too; the root must be a RelativeLayout holding every
   * required child ID, or this throws.
   */
  @NonNull
  public static IncludeMaxMainContentBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that when a lookup fails it still names the
    // absent view.
    int id;
    // Labeled block: any failed lookup breaks out of it to the throw below, while full success
    // returns from inside, so reaching the code after the block always means a view was missing.
    missingId: {
      // Lookups run in this fixed order and stop at the first absent view; if card_about exists
      // but main_battery does not, id is left at R.id.main_battery and only that name appears in
      // the exception, even if later views are absent too.
      id = R.id.card_about;
      CardView cardAbout = ViewBindings.findChildViewById(rootView, id);
      if (cardAbout == null) {
        break missingId;
      }

      id = R.id.main_battery;
      LinearLayout mainBattery = ViewBindings.findChildViewById(rootView, id);
      if (mainBattery == null) {
        break missingId;
      }

      id = R.id.main_battery_icon;
      ImageView mainBatteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainBatteryIcon == null) {
        break missingId;
      }

      id = R.id.main_boost;
      LinearLayout mainBoost = ViewBindings.findChildViewById(rootView, id);
      if (mainBoost == null) {
        break missingId;
      }

      id = R.id.main_boost_icon;
      ImageView mainBoostIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainBoostIcon == null) {
        break missingId;
      }

      id = R.id.main_clean;
      LinearLayout mainClean = ViewBindings.findChildViewById(rootView, id);
      if (mainClean == null) {
        break missingId;
      }

      id = R.id.main_clean_icon;
      ImageView mainCleanIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainCleanIcon == null) {
        break missingId;
      }

      id = R.id.main_cpu;
      LinearLayout mainCpu = ViewBindings.findChildViewById(rootView, id);
      if (mainCpu == null) {
        break missingId;
      }

      id = R.id.main_cpu_icon;
      ImageView mainCpuIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainCpuIcon == null) {
        break missingId;
      }

      id = R.id.main_cpu_pulse;
      LinearLayout mainCpuPulse = ViewBindings.findChildViewById(rootView, id);
      if (mainCpuPulse == null) {
        break missingId;
      }

      id = R.id.main_cpu_text1;
      TextView mainCpuText1 = ViewBindings.findChildViewById(rootView, id);
      if (mainCpuText1 == null) {
        break missingId;
      }

      id = R.id.main_drawer;
      LinearLayout mainDrawer = ViewBindings.findChildViewById(rootView, id);
      if (mainDrawer == null) {
        break missingId;
      }

      id = R.id.main_drawer_button;
      ImageButton mainDrawerButton = ViewBindings.findChildViewById(rootView, id);
      if (mainDrawerButton == null) {
        break missingId;
      }

      id = R.id.main_smart;
      LinearLayout mainSmart = ViewBindings.findChildViewById(rootView, id);
      if (mainSmart == null) {
        break missingId;
      }

      id = R.id.main_smart_icon;
      ImageView mainSmartIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainSmartIcon == null) {
        break missingId;
      }

      id = R.id.main_toxic_cat;
      LinearLayout mainToxicCat = ViewBindings.findChildViewById(rootView, id);
      if (mainToxicCat == null) {
        break missingId;
      }

      id = R.id.main_toxic_cat_icon;
      ImageView mainToxicCatIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainToxicCatIcon == null) {
        break missingId;
      }

      id = R.id.main_toxic_text1;
      TextView mainToxicText1 = ViewBindings.findChildViewById(rootView, id);
      if (mainToxicText1 == null) {
        break missingId;
      }

      id = R.id.main_toxic_text2;
      TextView mainToxicText2 = ViewBindings.findChildViewById(rootView, id);
      if (mainToxicText2 == null) {
        break missingId;
      }

      id = R.id.main_toxic_view;
      LottieAnimationView mainToxicView = ViewBindings.findChildViewById(rootView, id);
      if (mainToxicView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast and used, so this step cannot fail on a missing
      // ID, only with ClassCastException if the root is not a RelativeLayout.
      RelativeLayout toolNativeAd = (RelativeLayout) rootView;

      id = R.id.tool_paste;
      LinearLayout toolPaste = ViewBindings.findChildViewById(rootView, id);
      if (toolPaste == null) {
        break missingId;
      }

      id = R.id.tool_play_button;
      ImageButton toolPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (toolPlayButton == null) {
        break missingId;
      }

      id = R.id.tool_play_icon;
      ImageView toolPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolPlayIcon == null) {
        break missingId;
      }

      id = R.id.tool_text;
      LinearLayout toolText = ViewBindings.findChildViewById(rootView, id);
      if (toolText == null) {
        break missingId;
      }

      id = R.id.tool_voice;
      LinearLayout toolVoice = ViewBindings.findChildViewById(rootView, id);
      if (toolVoice == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view; the root is cast again for the rootView
      // field and is also passed as toolNativeAd.
      return new IncludeMaxMainContentBinding((RelativeLayout) rootView, cardAbout, mainBattery,
          mainBatteryIcon, mainBoost, mainBoostIcon, mainClean, mainCleanIcon, mainCpu, mainCpuIcon,
          mainCpuPulse, mainCpuText1, mainDrawer, mainDrawerButton, mainSmart, mainSmartIcon,
          mainToxicCat, mainToxicCatIcon, mainToxicText1, mainToxicText2, mainToxicView, textView,
          textView2, toolNativeAd, toolPaste, toolPlayButton, toolPlayIcon, toolText, toolVoice);
    }
    // Turns the numeric ID into its full resource name, in package:type/entry form such as one
    // ending in id/main_battery, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once with NullPointerException instead of returning a partial binding, since every
    // field is declared @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
