/*
 * Collects static helpers with no shared mutable state: arrays of Android attribute IDs, shaped
 * like styleable lists for reading styled attributes; helpers that read fields from a
 * QueryMessage; and two float math functions. All three message helpers follow the same path:
 * msg.payload.config is cast to RequestConfig and its queryInfo is read. Each returns a fixed
 * fallback when msg itself is null. A null payload, config or queryInfo is not checked, and a
 * config of another type throws ClassCastException, so callers must pass a fully built message.
 * The INSTANCE singleton answers the ValueSupplier contract by handing out a timeout read from
 * TimeoutSettings.
 */
package requester;

import android.os.BaseBundle;
import android.text.TextUtils;

import settings.TimeoutSettings;

import flags.ValueSupplier;

import query.QueryInfo;
import query.QueryMessage;
import query.RequestConfig;

/**
 * Some misc. calculation and common use function.
 */
public final class RequesterUtils implements ValueSupplier {
    /**
     * Each array's element positions are the indexes into a TypedArray obtained with it, so
     * inserting, removing or reordering entries changes which index reads which attribute. Here,
     * index 0 is the app-level background. final fixes only the reference: the elements stay
     * writable and are shared by every reader of the field.
     */
    public static final int[] ACTION_BAR_ATTRS = new int[]{
            com.evvavo.proxy.vpn.safe.R.attr.background, com.evvavo.proxy.vpn.safe.R.attr.backgroundSplit, com.evvavo.proxy.vpn.safe.R.attr.backgroundStacked, com.evvavo.proxy.vpn.safe.R.attr.contentInsetEnd, com.evvavo.proxy.vpn.safe.R.attr.contentInsetEndWithActions, com.evvavo.proxy.vpn.safe.R.attr.contentInsetLeft, com.evvavo.proxy.vpn.safe.R.attr.contentInsetRight, com.evvavo.proxy.vpn.safe.R.attr.contentInsetStart, com.evvavo.proxy.vpn.safe.R.attr.contentInsetStartWithNavigation, com.evvavo.proxy.vpn.safe.R.attr.customNavigationLayout, com.evvavo.proxy.vpn.safe.R.attr.displayOptions, com.evvavo.proxy.vpn.safe.R.attr.divider, com.evvavo.proxy.vpn.safe.R.attr.elevation, com.evvavo.proxy.vpn.safe.R.attr.height, com.evvavo.proxy.vpn.safe.R.attr.hideOnContentScroll, com.evvavo.proxy.vpn.safe.R.attr.homeAsUpIndicator, com.evvavo.proxy.vpn.safe.R.attr.homeLayout, com.evvavo.proxy.vpn.safe.R.attr.icon, com.evvavo.proxy.vpn.safe.R.attr.indeterminateProgressStyle, com.evvavo.proxy.vpn.safe.R.attr.itemPadding, com.evvavo.proxy.vpn.safe.R.attr.logo, com.evvavo.proxy.vpn.safe.R.attr.navigationMode, com.evvavo.proxy.vpn.safe.R.attr.popupTheme, com.evvavo.proxy.vpn.safe.R.attr.progressBarPadding, com.evvavo.proxy.vpn.safe.R.attr.progressBarStyle, com.evvavo.proxy.vpn.safe.R.attr.subtitle, com.evvavo.proxy.vpn.safe.R.attr.subtitleTextStyle, com.evvavo.proxy.vpn.safe.R.attr.title, com.evvavo.proxy.vpn.safe.R.attr.titleTextStyle
    };
    /**
     * Single entry, so the only valid TypedArray index is 0, for the platform layout_gravity.
     */
    public static final int[] LAYOUT_GRAVITY_ATTRS = new int[]{
            android.R.attr.layout_gravity
    };
    /**
     * Single entry: index 0 reads the platform minWidth.
     */
    public static final int[] MIN_WIDTH_ATTRS = new int[]{
            android.R.attr.minWidth
    };
    /**
     * Six app attributes. For example, index 3 is height and index 5 is titleTextStyle.
     */
    public static final int[] ACTION_MODE_ATTRS = new int[]{
            com.evvavo.proxy.vpn.safe.R.attr.background, com.evvavo.proxy.vpn.safe.R.attr.backgroundSplit, com.evvavo.proxy.vpn.safe.R.attr.closeItemLayout, com.evvavo.proxy.vpn.safe.R.attr.height, com.evvavo.proxy.vpn.safe.R.attr.subtitleTextStyle, com.evvavo.proxy.vpn.safe.R.attr.titleTextStyle
    };
    /**
     * The platform layout sits at index 0, and the app-defined layouts and flags follow from index
     * 1.
     */
    public static final int[] ALERT_DIALOG_ATTRS = new int[]{
            android.R.attr.layout, com.evvavo.proxy.vpn.safe.R.attr.buttonIconDimen, com.evvavo.proxy.vpn.safe.R.attr.buttonPanelSideLayout, com.evvavo.proxy.vpn.safe.R.attr.listItemLayout, com.evvavo.proxy.vpn.safe.R.attr.listLayout, com.evvavo.proxy.vpn.safe.R.attr.multiChoiceItemLayout, com.evvavo.proxy.vpn.safe.R.attr.showTitle, com.evvavo.proxy.vpn.safe.R.attr.singleChoiceItemLayout
    };
    /**
     * Index 0 is the platform src and index 1 the app srcCompat, so both image sources can be
     * checked in turn. Indexes 2 and 3 are tint and tintMode.
     */
    public static final int[] IMAGE_VIEW_ATTRS = new int[]{
            android.R.attr.src, com.evvavo.proxy.vpn.safe.R.attr.srcCompat, com.evvavo.proxy.vpn.safe.R.attr.tint, com.evvavo.proxy.vpn.safe.R.attr.tintMode
    };
    /**
     * Index 0 is the platform thumb, followed by tickMark (1), its tint (2) and tint mode (3).
     */
    public static final int[] SEEK_BAR_ATTRS = new int[]{
            android.R.attr.thumb, com.evvavo.proxy.vpn.safe.R.attr.tickMark, com.evvavo.proxy.vpn.safe.R.attr.tickMarkTint, com.evvavo.proxy.vpn.safe.R.attr.tickMarkTintMode
    };
    /**
     * Index 0 is textAppearance. Indexes 1 through 6 are the platform compound drawables in the
     * order top, bottom, left, right, start, end.
     */
    public static final int[] TEXT_DRAWABLE_ATTRS = new int[]{
            android.R.attr.textAppearance, android.R.attr.drawableTop, android.R.attr.drawableBottom, android.R.attr.drawableLeft, android.R.attr.drawableRight, android.R.attr.drawableStart, android.R.attr.drawableEnd
    };
    /**
     * Index 0 is the platform textAppearance. Every later entry, from index 1, is an app attribute
     * covering auto-sizing, compat drawables, fonts and line metrics.
     */
    public static final int[] TEXT_VIEW_ATTRS = new int[]{
            android.R.attr.textAppearance, com.evvavo.proxy.vpn.safe.R.attr.autoSizeMaxTextSize, com.evvavo.proxy.vpn.safe.R.attr.autoSizeMinTextSize, com.evvavo.proxy.vpn.safe.R.attr.autoSizePresetSizes, com.evvavo.proxy.vpn.safe.R.attr.autoSizeStepGranularity, com.evvavo.proxy.vpn.safe.R.attr.autoSizeTextType, com.evvavo.proxy.vpn.safe.R.attr.drawableBottomCompat, com.evvavo.proxy.vpn.safe.R.attr.drawableEndCompat, com.evvavo.proxy.vpn.safe.R.attr.drawableLeftCompat, com.evvavo.proxy.vpn.safe.R.attr.drawableRightCompat, com.evvavo.proxy.vpn.safe.R.attr.drawableStartCompat, com.evvavo.proxy.vpn.safe.R.attr.drawableTint, com.evvavo.proxy.vpn.safe.R.attr.drawableTintMode, com.evvavo.proxy.vpn.safe.R.attr.drawableTopCompat, com.evvavo.proxy.vpn.safe.R.attr.emojiCompatEnabled, com.evvavo.proxy.vpn.safe.R.attr.firstBaselineToTopHeight, com.evvavo.proxy.vpn.safe.R.attr.fontFamily, com.evvavo.proxy.vpn.safe.R.attr.fontVariationSettings, com.evvavo.proxy.vpn.safe.R.attr.lastBaselineToBottomHeight, com.evvavo.proxy.vpn.safe.R.attr.lineHeight, com.evvavo.proxy.vpn.safe.R.attr.textAllCaps, com.evvavo.proxy.vpn.safe.R.attr.textLocale
    };
    /**
     * Only the first two entries are platform attributes: windowIsFloating at 0 and
     * windowAnimationStyle at 1. Everything after them is app-defined theme attributes.
     */
    public static final int[] THEME_ATTRS = new int[]{
            android.R.attr.windowIsFloating, android.R.attr.windowAnimationStyle, com.evvavo.proxy.vpn.safe.R.attr.actionBarDivider, com.evvavo.proxy.vpn.safe.R.attr.actionBarItemBackground, com.evvavo.proxy.vpn.safe.R.attr.actionBarPopupTheme, com.evvavo.proxy.vpn.safe.R.attr.actionBarSize, com.evvavo.proxy.vpn.safe.R.attr.actionBarSplitStyle, com.evvavo.proxy.vpn.safe.R.attr.actionBarStyle, com.evvavo.proxy.vpn.safe.R.attr.actionBarTabBarStyle, com.evvavo.proxy.vpn.safe.R.attr.actionBarTabStyle, com.evvavo.proxy.vpn.safe.R.attr.actionBarTabTextStyle, com.evvavo.proxy.vpn.safe.R.attr.actionBarTheme, com.evvavo.proxy.vpn.safe.R.attr.actionBarWidgetTheme, com.evvavo.proxy.vpn.safe.R.attr.actionButtonStyle, com.evvavo.proxy.vpn.safe.R.attr.actionDropDownStyle, com.evvavo.proxy.vpn.safe.R.attr.actionMenuTextAppearance, com.evvavo.proxy.vpn.safe.R.attr.actionMenuTextColor, com.evvavo.proxy.vpn.safe.R.attr.actionModeBackground, com.evvavo.proxy.vpn.safe.R.attr.actionModeCloseButtonStyle, com.evvavo.proxy.vpn.safe.R.attr.actionModeCloseContentDescription, com.evvavo.proxy.vpn.safe.R.attr.actionModeCloseDrawable, com.evvavo.proxy.vpn.safe.R.attr.actionModeCopyDrawable, com.evvavo.proxy.vpn.safe.R.attr.actionModeCutDrawable, com.evvavo.proxy.vpn.safe.R.attr.actionModeFindDrawable, com.evvavo.proxy.vpn.safe.R.attr.actionModePasteDrawable, com.evvavo.proxy.vpn.safe.R.attr.actionModePopupWindowStyle, com.evvavo.proxy.vpn.safe.R.attr.actionModeSelectAllDrawable, com.evvavo.proxy.vpn.safe.R.attr.actionModeShareDrawable, com.evvavo.proxy.vpn.safe.R.attr.actionModeSplitBackground, com.evvavo.proxy.vpn.safe.R.attr.actionModeStyle, com.evvavo.proxy.vpn.safe.R.attr.actionModeTheme, com.evvavo.proxy.vpn.safe.R.attr.actionModeWebSearchDrawable, com.evvavo.proxy.vpn.safe.R.attr.actionOverflowButtonStyle, com.evvavo.proxy.vpn.safe.R.attr.actionOverflowMenuStyle, com.evvavo.proxy.vpn.safe.R.attr.activityChooserViewStyle, com.evvavo.proxy.vpn.safe.R.attr.alertDialogButtonGroupStyle, com.evvavo.proxy.vpn.safe.R.attr.alertDialogCenterButtons, com.evvavo.proxy.vpn.safe.R.attr.alertDialogStyle, com.evvavo.proxy.vpn.safe.R.attr.alertDialogTheme, com.evvavo.proxy.vpn.safe.R.attr.autoCompleteTextViewStyle, com.evvavo.proxy.vpn.safe.R.attr.borderlessButtonStyle, com.evvavo.proxy.vpn.safe.R.attr.buttonBarButtonStyle, com.evvavo.proxy.vpn.safe.R.attr.buttonBarNegativeButtonStyle, com.evvavo.proxy.vpn.safe.R.attr.buttonBarNeutralButtonStyle, com.evvavo.proxy.vpn.safe.R.attr.buttonBarPositiveButtonStyle, com.evvavo.proxy.vpn.safe.R.attr.buttonBarStyle, com.evvavo.proxy.vpn.safe.R.attr.buttonStyle, com.evvavo.proxy.vpn.safe.R.attr.buttonStyleSmall, com.evvavo.proxy.vpn.safe.R.attr.checkboxStyle, com.evvavo.proxy.vpn.safe.R.attr.checkedTextViewStyle, com.evvavo.proxy.vpn.safe.R.attr.colorAccent, com.evvavo.proxy.vpn.safe.R.attr.colorBackgroundFloating, com.evvavo.proxy.vpn.safe.R.attr.colorButtonNormal, com.evvavo.proxy.vpn.safe.R.attr.colorControlActivated, com.evvavo.proxy.vpn.safe.R.attr.colorControlHighlight, com.evvavo.proxy.vpn.safe.R.attr.colorControlNormal, com.evvavo.proxy.vpn.safe.R.attr.colorError, com.evvavo.proxy.vpn.safe.R.attr.colorPrimary, com.evvavo.proxy.vpn.safe.R.attr.colorPrimaryDark, com.evvavo.proxy.vpn.safe.R.attr.colorSwitchThumbNormal, com.evvavo.proxy.vpn.safe.R.attr.controlBackground, com.evvavo.proxy.vpn.safe.R.attr.dialogCornerRadius, com.evvavo.proxy.vpn.safe.R.attr.dialogPreferredPadding, com.evvavo.proxy.vpn.safe.R.attr.dialogTheme, com.evvavo.proxy.vpn.safe.R.attr.dividerHorizontal, com.evvavo.proxy.vpn.safe.R.attr.dividerVertical, com.evvavo.proxy.vpn.safe.R.attr.dropDownListViewStyle, com.evvavo.proxy.vpn.safe.R.attr.dropdownListPreferredItemHeight, com.evvavo.proxy.vpn.safe.R.attr.editTextBackground, com.evvavo.proxy.vpn.safe.R.attr.editTextColor, com.evvavo.proxy.vpn.safe.R.attr.editTextStyle, com.evvavo.proxy.vpn.safe.R.attr.homeAsUpIndicator, com.evvavo.proxy.vpn.safe.R.attr.imageButtonStyle, com.evvavo.proxy.vpn.safe.R.attr.listChoiceBackgroundIndicator, com.evvavo.proxy.vpn.safe.R.attr.listChoiceIndicatorMultipleAnimated, com.evvavo.proxy.vpn.safe.R.attr.listChoiceIndicatorSingleAnimated, com.evvavo.proxy.vpn.safe.R.attr.listDividerAlertDialog, com.evvavo.proxy.vpn.safe.R.attr.listMenuViewStyle, com.evvavo.proxy.vpn.safe.R.attr.listPopupWindowStyle, com.evvavo.proxy.vpn.safe.R.attr.listPreferredItemHeight, com.evvavo.proxy.vpn.safe.R.attr.listPreferredItemHeightLarge, com.evvavo.proxy.vpn.safe.R.attr.listPreferredItemHeightSmall, com.evvavo.proxy.vpn.safe.R.attr.listPreferredItemPaddingEnd, com.evvavo.proxy.vpn.safe.R.attr.listPreferredItemPaddingLeft, com.evvavo.proxy.vpn.safe.R.attr.listPreferredItemPaddingRight, com.evvavo.proxy.vpn.safe.R.attr.listPreferredItemPaddingStart, com.evvavo.proxy.vpn.safe.R.attr.panelBackground, com.evvavo.proxy.vpn.safe.R.attr.panelMenuListTheme, com.evvavo.proxy.vpn.safe.R.attr.panelMenuListWidth, com.evvavo.proxy.vpn.safe.R.attr.popupMenuStyle, com.evvavo.proxy.vpn.safe.R.attr.popupWindowStyle, com.evvavo.proxy.vpn.safe.R.attr.radioButtonStyle, com.evvavo.proxy.vpn.safe.R.attr.ratingBarStyle, com.evvavo.proxy.vpn.safe.R.attr.ratingBarStyleIndicator, com.evvavo.proxy.vpn.safe.R.attr.ratingBarStyleSmall, com.evvavo.proxy.vpn.safe.R.attr.searchViewStyle, com.evvavo.proxy.vpn.safe.R.attr.seekBarStyle, com.evvavo.proxy.vpn.safe.R.attr.selectableItemBackground, com.evvavo.proxy.vpn.safe.R.attr.selectableItemBackgroundBorderless, com.evvavo.proxy.vpn.safe.R.attr.spinnerDropDownItemStyle, com.evvavo.proxy.vpn.safe.R.attr.spinnerStyle, com.evvavo.proxy.vpn.safe.R.attr.switchStyle, com.evvavo.proxy.vpn.safe.R.attr.textAppearanceLargePopupMenu, com.evvavo.proxy.vpn.safe.R.attr.textAppearanceListItem, com.evvavo.proxy.vpn.safe.R.attr.textAppearanceListItemSecondary, com.evvavo.proxy.vpn.safe.R.attr.textAppearanceListItemSmall, com.evvavo.proxy.vpn.safe.R.attr.textAppearancePopupMenuHeader, com.evvavo.proxy.vpn.safe.R.attr.textAppearanceSearchResultSubtitle, com.evvavo.proxy.vpn.safe.R.attr.textAppearanceSearchResultTitle, com.evvavo.proxy.vpn.safe.R.attr.textAppearanceSmallPopupMenu, com.evvavo.proxy.vpn.safe.R.attr.textColorAlertDialogListItem, com.evvavo.proxy.vpn.safe.R.attr.textColorSearchUrl, com.evvavo.proxy.vpn.safe.R.attr.toolbarNavigationButtonStyle, com.evvavo.proxy.vpn.safe.R.attr.toolbarStyle, com.evvavo.proxy.vpn.safe.R.attr.tooltipForegroundColor, com.evvavo.proxy.vpn.safe.R.attr.tooltipFrameBackground, com.evvavo.proxy.vpn.safe.R.attr.viewInflaterClass, com.evvavo.proxy.vpn.safe.R.attr.windowActionBar, com.evvavo.proxy.vpn.safe.R.attr.windowActionBarOverlay, com.evvavo.proxy.vpn.safe.R.attr.windowActionModeOverlay, com.evvavo.proxy.vpn.safe.R.attr.windowFixedHeightMajor, com.evvavo.proxy.vpn.safe.R.attr.windowFixedHeightMinor, com.evvavo.proxy.vpn.safe.R.attr.windowFixedWidthMajor, com.evvavo.proxy.vpn.safe.R.attr.windowFixedWidthMinor, com.evvavo.proxy.vpn.safe.R.attr.windowMinWidthMajor, com.evvavo.proxy.vpn.safe.R.attr.windowMinWidthMinor, com.evvavo.proxy.vpn.safe.R.attr.windowNoTitle
    };
    /**
     * Single entry: index 0 is allowStacking.
     */
    public static final int[] BUTTON_BAR_ATTRS = new int[]{
            com.evvavo.proxy.vpn.safe.R.attr.allowStacking
    };
    /**
     * Index 0 is the platform checkMark and index 1 its compat counterpart; tint and tint mode
     * follow at 2 and 3.
     */
    public static final int[] CHECK_MARK_ATTRS = new int[]{
            android.R.attr.checkMark, com.evvavo.proxy.vpn.safe.R.attr.checkMarkCompat, com.evvavo.proxy.vpn.safe.R.attr.checkMarkTint, com.evvavo.proxy.vpn.safe.R.attr.checkMarkTintMode
    };
    /**
     * The same layout as CHECK_MARK_ATTRS: platform button at 0, buttonCompat at 1, then
     * buttonTint and buttonTintMode.
     */
    public static final int[] COMPOUND_BUTTON_ATTRS = new int[]{
            android.R.attr.button, com.evvavo.proxy.vpn.safe.R.attr.buttonCompat, com.evvavo.proxy.vpn.safe.R.attr.buttonTint, com.evvavo.proxy.vpn.safe.R.attr.buttonTintMode
    };
    /**
     * The platform layout attributes occupy indexes 0 to 4: gravity, orientation, baselineAligned,
     * baselineAlignedChildIndex, weightSum. The app divider options start at index 5.
     */
    public static final int[] LINEAR_LAYOUT_ATTRS = new int[]{
            android.R.attr.gravity, android.R.attr.orientation, android.R.attr.baselineAligned, android.R.attr.baselineAlignedChildIndex, android.R.attr.weightSum, com.evvavo.proxy.vpn.safe.R.attr.divider, com.evvavo.proxy.vpn.safe.R.attr.dividerPadding, com.evvavo.proxy.vpn.safe.R.attr.measureWithLargestChild, com.evvavo.proxy.vpn.safe.R.attr.showDividers
    };
    /**
     * Index 0 is the horizontal drop-down offset and index 1 the vertical one.
     */
    public static final int[] DROP_DOWN_OFFSET_ATTRS = new int[]{
            android.R.attr.dropDownHorizontalOffset, android.R.attr.dropDownVerticalOffset
    };
    /**
     * Indexes: enabled 0, id 1, visible 2, menuCategory 3, orderInCategory 4, checkableBehavior 5.
     */
    public static final int[] MENU_GROUP_ATTRS = new int[]{
            android.R.attr.enabled, android.R.attr.id, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.checkableBehavior
    };
    /**
     * Platform attributes run from icon at 0 to onClick at 12. App attributes start with
     * actionLayout at 13 and end with tooltipText at 22.
     */
    public static final int[] MENU_ITEM_ATTRS = new int[]{
            android.R.attr.icon, android.R.attr.enabled, android.R.attr.id, android.R.attr.checked, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.title, android.R.attr.titleCondensed, android.R.attr.alphabeticShortcut, android.R.attr.numericShortcut, android.R.attr.checkable, android.R.attr.onClick, com.evvavo.proxy.vpn.safe.R.attr.actionLayout, com.evvavo.proxy.vpn.safe.R.attr.actionProviderClass, com.evvavo.proxy.vpn.safe.R.attr.actionViewClass, com.evvavo.proxy.vpn.safe.R.attr.alphabeticModifiers, com.evvavo.proxy.vpn.safe.R.attr.contentDescription, com.evvavo.proxy.vpn.safe.R.attr.iconTint, com.evvavo.proxy.vpn.safe.R.attr.iconTintMode, com.evvavo.proxy.vpn.safe.R.attr.numericModifiers, com.evvavo.proxy.vpn.safe.R.attr.showAsAction, com.evvavo.proxy.vpn.safe.R.attr.tooltipText
    };
    /**
     * Platform attributes sit at 0 to 6, starting with windowAnimationStyle. preserveIconSpacing
     * and subMenuArrow are the app entries at 7 and 8.
     */
    public static final int[] MENU_VIEW_ATTRS = new int[]{
            android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance, android.R.attr.horizontalDivider, android.R.attr.verticalDivider, android.R.attr.headerBackground, android.R.attr.itemBackground, android.R.attr.itemIconDisabledAlpha, com.evvavo.proxy.vpn.safe.R.attr.preserveIconSpacing, com.evvavo.proxy.vpn.safe.R.attr.subMenuArrow
    };
    /**
     * popupBackground is index 0, popupAnimationStyle 1, and the app overlapAnchor 2.
     */
    public static final int[] POPUP_WINDOW_ATTRS = new int[]{
            android.R.attr.popupBackground, android.R.attr.popupAnimationStyle, com.evvavo.proxy.vpn.safe.R.attr.overlapAnchor
    };
    /**
     * Two app attributes: paddingBottomNoButtons at 0 and paddingTopNoTitle at 1.
     */
    public static final int[] DIALOG_PADDING_ATTRS = new int[]{
            com.evvavo.proxy.vpn.safe.R.attr.paddingBottomNoButtons, com.evvavo.proxy.vpn.safe.R.attr.paddingTopNoTitle
    };
    /**
     * Platform attributes fill indexes 0 to 6, from textAppearance to imeOptions. App attributes
     * begin at 7 with animateMenuItems.
     */
    public static final int[] SEARCH_VIEW_ATTRS = new int[]{
            android.R.attr.textAppearance, android.R.attr.focusable, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.hint, android.R.attr.inputType, android.R.attr.imeOptions, com.evvavo.proxy.vpn.safe.R.attr.animateMenuItems, com.evvavo.proxy.vpn.safe.R.attr.animateNavigationIcon, com.evvavo.proxy.vpn.safe.R.attr.autoShowKeyboard, com.evvavo.proxy.vpn.safe.R.attr.closeIcon, com.evvavo.proxy.vpn.safe.R.attr.commitIcon, com.evvavo.proxy.vpn.safe.R.attr.defaultQueryHint, com.evvavo.proxy.vpn.safe.R.attr.goIcon, com.evvavo.proxy.vpn.safe.R.attr.headerLayout, com.evvavo.proxy.vpn.safe.R.attr.hideNavigationIcon, com.evvavo.proxy.vpn.safe.R.attr.iconifiedByDefault, com.evvavo.proxy.vpn.safe.R.attr.layout, com.evvavo.proxy.vpn.safe.R.attr.queryBackground, com.evvavo.proxy.vpn.safe.R.attr.queryHint, com.evvavo.proxy.vpn.safe.R.attr.searchHintIcon, com.evvavo.proxy.vpn.safe.R.attr.searchIcon, com.evvavo.proxy.vpn.safe.R.attr.searchPrefixText, com.evvavo.proxy.vpn.safe.R.attr.submitBackground, com.evvavo.proxy.vpn.safe.R.attr.suggestionRowLayout, com.evvavo.proxy.vpn.safe.R.attr.useDrawerArrowDrawable, com.evvavo.proxy.vpn.safe.R.attr.voiceIcon
    };
    /**
     * Indexes: entries 0, popupBackground 1, prompt 2, dropDownWidth 3, app popupTheme 4.
     */
    public static final int[] SPINNER_ATTRS = new int[]{
            android.R.attr.entries, android.R.attr.popupBackground, android.R.attr.prompt, android.R.attr.dropDownWidth, com.evvavo.proxy.vpn.safe.R.attr.popupTheme
    };
    /**
     * The platform textOn, textOff and thumb sit at 0 to 2. The app switch, thumb and track
     * attributes follow from index 3.
     */
    public static final int[] SWITCH_ATTRS = new int[]{
            android.R.attr.textOn, android.R.attr.textOff, android.R.attr.thumb, com.evvavo.proxy.vpn.safe.R.attr.showText, com.evvavo.proxy.vpn.safe.R.attr.splitTrack, com.evvavo.proxy.vpn.safe.R.attr.switchMinWidth, com.evvavo.proxy.vpn.safe.R.attr.switchPadding, com.evvavo.proxy.vpn.safe.R.attr.switchTextAppearance, com.evvavo.proxy.vpn.safe.R.attr.thumbTextPadding, com.evvavo.proxy.vpn.safe.R.attr.thumbTint, com.evvavo.proxy.vpn.safe.R.attr.thumbTintMode, com.evvavo.proxy.vpn.safe.R.attr.track, com.evvavo.proxy.vpn.safe.R.attr.trackTint, com.evvavo.proxy.vpn.safe.R.attr.trackTintMode
    };
    /**
     * The array holds two fontFamily entries: the platform one at index 10 and the app one at
     * index 12. A reader must pick the index deliberately, because both can be set.
     */
    public static final int[] TEXT_APPEARANCE_ATTRS = new int[]{
            android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight, com.evvavo.proxy.vpn.safe.R.attr.fontFamily, com.evvavo.proxy.vpn.safe.R.attr.fontVariationSettings, com.evvavo.proxy.vpn.safe.R.attr.textAllCaps, com.evvavo.proxy.vpn.safe.R.attr.textLocale
    };
    /**
     * gravity (0) and minHeight (1) are the only platform entries. App attributes such as
     * buttonGravity start at index 2.
     */
    public static final int[] TOOLBAR_ATTRS = new int[]{
            android.R.attr.gravity, android.R.attr.minHeight, com.evvavo.proxy.vpn.safe.R.attr.buttonGravity, com.evvavo.proxy.vpn.safe.R.attr.collapseContentDescription, com.evvavo.proxy.vpn.safe.R.attr.collapseIcon, com.evvavo.proxy.vpn.safe.R.attr.contentInsetEnd, com.evvavo.proxy.vpn.safe.R.attr.contentInsetEndWithActions, com.evvavo.proxy.vpn.safe.R.attr.contentInsetLeft, com.evvavo.proxy.vpn.safe.R.attr.contentInsetRight, com.evvavo.proxy.vpn.safe.R.attr.contentInsetStart, com.evvavo.proxy.vpn.safe.R.attr.contentInsetStartWithNavigation, com.evvavo.proxy.vpn.safe.R.attr.logo, com.evvavo.proxy.vpn.safe.R.attr.logoDescription, com.evvavo.proxy.vpn.safe.R.attr.maxButtonHeight, com.evvavo.proxy.vpn.safe.R.attr.menu, com.evvavo.proxy.vpn.safe.R.attr.navigationContentDescription, com.evvavo.proxy.vpn.safe.R.attr.navigationIcon, com.evvavo.proxy.vpn.safe.R.attr.popupTheme, com.evvavo.proxy.vpn.safe.R.attr.subtitle, com.evvavo.proxy.vpn.safe.R.attr.subtitleTextAppearance, com.evvavo.proxy.vpn.safe.R.attr.subtitleTextColor, com.evvavo.proxy.vpn.safe.R.attr.title, com.evvavo.proxy.vpn.safe.R.attr.titleMargin, com.evvavo.proxy.vpn.safe.R.attr.titleMarginBottom, com.evvavo.proxy.vpn.safe.R.attr.titleMarginEnd, com.evvavo.proxy.vpn.safe.R.attr.titleMarginStart, com.evvavo.proxy.vpn.safe.R.attr.titleMarginTop, com.evvavo.proxy.vpn.safe.R.attr.titleMargins, com.evvavo.proxy.vpn.safe.R.attr.titleTextAppearance, com.evvavo.proxy.vpn.safe.R.attr.titleTextColor
    };
    /**
     * The array holds two theme entries: the platform theme at index 0 and the app theme at index
     * 4. focusable is 1, then the app paddingEnd and paddingStart are 2 and 3.
     */
    public static final int[] VIEW_ATTRS = new int[]{
            android.R.attr.theme, android.R.attr.focusable, com.evvavo.proxy.vpn.safe.R.attr.paddingEnd, com.evvavo.proxy.vpn.safe.R.attr.paddingStart, com.evvavo.proxy.vpn.safe.R.attr.theme
    };
    /**
     * Index 0 is the platform background, followed by backgroundTint (1) and backgroundTintMode
     * (2).
     */
    public static final int[] BACKGROUND_TINT_ATTRS = new int[]{
            android.R.attr.background, com.evvavo.proxy.vpn.safe.R.attr.backgroundTint, com.evvavo.proxy.vpn.safe.R.attr.backgroundTintMode
    };
    /**
     * Indexes: id 0, layout 1, inflatedId 2.
     */
    public static final int[] VIEW_STUB_ATTRS = new int[]{
            android.R.attr.id, android.R.attr.layout, android.R.attr.inflatedId
    };
    /**
     * Shared instance created when the class loads. The class declares no fields, and
     * getDefaultTimeout is its only instance method, so this object exists to serve as the
     * ValueSupplier.
     */
    public static final RequesterUtils INSTANCE = new RequesterUtils();

    /**
     * Return corresponding requester type of the QueryInfo.
     *
     * @param msg query message, may be null
     * @return requester type string
     */
    public static String getRequesterType(QueryMessage msg) {
        // Fallback result. It is returned when msg is null, when the type key is missing or empty,
        // and, by the path below, when extras is null.
        String ret = "unspecified";
        if (null == msg) {
            return ret;
        }

        // Walks payload.config, cast to RequestConfig, then queryInfo.extras. Only msg was
        // null-checked above, so every link in this chain must be present.
        BaseBundle extras = ((RequestConfig) msg.payload.config).queryInfo.extras;
        // When extras is null, str becomes "unspecified", which is not empty, so the block below
        // runs. It falls to the default case and still returns "unspecified". A missing key makes
        // BaseBundle.getString return null, which fails the isEmpty test and skips the block.
        String str = null == extras ? "unspecified" : extras.getString("query_info_type");
        // Besides filtering empty values, this check guarantees str is non-null before the string
        // switch, which would otherwise throw NullPointerException.
        if (!TextUtils.isEmpty(str)) {
            // An unrecognised but non-empty type string is returned unchanged through the default
            // branch of the second switch.
            ret = str;

            int type;
            // Maps the seven known type strings to indexes 0 to 6 and anything else to -1. For
            // example, "requester_type_3" gives 3, while "requester_type_7" gives -1.
            switch (str) {
                case "requester_type_0":
                    type = 0;
                    break;
                case "requester_type_1":
                    type = 1;
                    break;
                case "requester_type_2":
                    type = 2;
                    break;
                case "requester_type_3":
                    type = 3;
                    break;
                case "requester_type_4":
                    type = 4;
                    break;
                case "requester_type_5":
                    type = 5;
                    break;
                case "requester_type_6":
                    type = 6;
                    break;
                default:
                    type = -1;
                    break;
            }

            // Turns the index into its digit string, so "requester_type_3" yields "3". An index of
            // -1 returns ret, which equals str, so "requester_type_7" comes back as-is.
            switch (type) {
                case 0:
                    return "0";
                case 1:
                    return "1";
                case 2:
                    return "2";
                case 3:
                    return "3";
                case 4:
                    return "4";
                case 5:
                    return "5";
                case 6:
                    return "6";
                default:
                    return ret;
            }
        }

        return ret;
    }

    /**
     * Reads the timeout from the TimeoutSettings service on every call, so a change there is seen
     * by the next caller. The (int) cast narrows the returned number: a long beyond int range
     * would wrap, and a fraction would be dropped toward zero. The result is then boxed as an
     * Integer to satisfy the Object return type.
     */
    @Override
    public Object getDefaultTimeout() {
        return (int) TimeoutSettings.instance.getService().getTimeout();
    }

    /**
     * Return the distance between two points.
     *
     * @param x1 first point x
     * @param y1 first point y
     * @param x2 second point x
     * @param y2 second point y
     * @return distance
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        // Math.hypot computes sqrt(dx*dx + dy*dy) in double without overflow or underflow in the
        // squares, then the result is narrowed to float. Example: (0,0) to (3,4) gives 5. Swapping
        // the two points gives the same value.
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * Linear interpolation from a to b: f = 0 gives a and f = 1 gives b. f is not clamped, so
     * values outside 0..1 extrapolate past the ends. Example: a = 10, b = 20, f = 0.25 gives
     * 0.25*20 + 0.75*10 = 12.5. Weighting both ends returns exactly b at f = 1, which a + f*(b -
     * a) may miss by rounding.
     */
    public static float lerp(float a, float b, float f) {
        return f * b + (1.0F - f) * a;
    }

    public static String getQueryString(QueryMessage msg) {
        // A null msg yields the empty string. Otherwise the stored queryString is returned as it
        // stands, so the result can still be null if that field is null.
        return null == msg ? "" : ((RequestConfig) msg.payload.config).queryInfo.queryString;
    }

    /**
     * Reports whether the message's QueryInfo has at least one of its two optional fields set.
     */
    public static boolean hasOptionalData(QueryMessage msg) {
        if (null == msg) {
            return false;
        } else {
            QueryInfo info = ((RequestConfig) msg.payload.config).queryInfo;
            // True when either field is non-null, so one set field is enough. Both must be null
            // for false.
            return info.optionalFirst != null || info.optionalSecond != null;
        }
    }

}
