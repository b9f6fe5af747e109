/*
 * Holds one public int constant per named style, so other code can refer to a style by a
 * compile-time name instead of a literal. The constants share no state and need no call order;
 * they are only read. Their 166 values cover 2131427328 through 2131427493, each used exactly
 * once, though a few are declared out of numeric order. Because each is a constant variable, javac
 * copies the number into every class that reads it.
 */
package org.welsalor.statics;

/**
 * Final and holding only static members, so nothing here needs an instance; callers read fields as
 * R$style.Name. Renaming or removing a field breaks compilation of every class that names it. A
 * changed value reaches only those callers that are recompiled.
 */
public final class R$style {
    /**
     * Values rise by one per declaration from here: Theme_DroppyDefaults is 2131427328 and Droppy
     * is 2131427329, so this run ends at Animation_PopUp_Center with 2131427328 + 44 = 2131427372.
     */
    public static final int Theme_DroppyDefaults = 2131427328;
    public static final int Droppy = 2131427329;
    public static final int Droppy_DroppyPopup = 2131427330;
    public static final int Droppy_DroppyMenu = 2131427331;
    public static final int Droppy_DroppyMenuSeparator = 2131427332;
    public static final int Droppy_DroppyMenuItem = 2131427333;
    public static final int Droppy_DroppyMenuItemIcon = 2131427334;
    public static final int Droppy_DroppyMenuItemTitle = 2131427335;
    /**
     * CalendarCell_DayHeader and CalendarCell_CalendarDate are independent fields. The shared
     * prefix creates no link in Java between them and CalendarCell, so each value must be read by
     * its own name.
     */
    public static final int CalendarTitle = 2131427336;
    public static final int CalendarCell = 2131427337;
    public static final int CalendarCell_DayHeader = 2131427338;
    public static final int CalendarCell_CalendarDate = 2131427339;
    public static final int SwitchbuttonMD = 2131427340;
    public static final int PatternView = 2131427341;
    public static final int PatternView_Holo = 2131427342;
    public static final int PatternView_Holo_Light = 2131427343;
    public static final int PatternViewDialog = 2131427344;
    public static final int PatternViewDialog_Holo = 2131427345;
    public static final int PatternViewDialog_Holo_Light = 2131427346;
    public static final int SubmitBtn = 2131427347;
    public static final int SubmitBtnSmall = 2131427348;
    public static final int FunctionBtn16 = 2131427349;
    public static final int RadioButton = 2131427350;
    public static final int WidgetBackground = 2131427351;
    public static final int Text = 2131427352;
    public static final int Text_Loading = 2131427353;
    public static final int PageIndicator = 2131427354;
    public static final int QuickAction = 2131427355;
    public static final int QuickAction_Bar = 2131427356;
    public static final int QuickAction_Grid = 2131427357;
    public static final int QuickAction_Item = 2131427358;
    public static final int QuickAction_Bar_Item = 2131427359;
    public static final int QuickAction_Grid_Item = 2131427360;
    public static final int customCheckBox = 2131427361;
    public static final int customListView = 2131427362;
    public static final int CustomWindowTitleText = 2131427363;
    /**
     * Animation and its eight variants take the consecutive values 2131427364 to 2131427372. Code
     * that compares or switches on these needs the exact constant, not an offset from Animation,
     * because the next field breaks the run.
     */
    public static final int Animation = 2131427364;
    public static final int Animation_PopDown = 2131427365;
    public static final int Animation_PopDown_Left = 2131427366;
    public static final int Animation_PopDown_Right = 2131427367;
    public static final int Animation_PopDown_Center = 2131427368;
    public static final int Animation_PopUp = 2131427369;
    public static final int Animation_PopUp_Left = 2131427370;
    public static final int Animation_PopUp_Right = 2131427371;
    public static final int Animation_PopUp_Center = 2131427372;
    /**
     * AnimationPopup is 2131427395, not 2131427373; InputRow on the next line takes 2131427373.
     * Its value falls between SingleEditText (2131427394) and FulWindowTheme (2131427396), so
     * declaration order here does not match numeric order.
     */
    public static final int AnimationPopup = 2131427395;
    /**
     * Numbering resumes at 2131427373 with InputRow and climbs by one to SingleEditText at
     * 2131427394, twenty-one steps later.
     */
    public static final int InputRow = 2131427373;
    public static final int BackgroundOnly = 2131427374;
    public static final int My_Theme_Dialog_Alert = 2131427375;
    public static final int bubble_dialog = 2131427376;
    public static final int DialogWindowTitle = 2131427377;
    public static final int ComTheme = 2131427378;
    public static final int TitleBarBackground = 2131427379;
    public static final int BaseInputLabel = 2131427380;
    public static final int InputLabel = 2131427381;
    public static final int WideButton = 2131427382;
    public static final int MyDropdownHintAppearance = 2131427383;
    public static final int TitleBar = 2131427384;
    public static final int TitleBar_Link = 2131427385;
    public static final int TitleBar_Text = 2131427386;
    public static final int Form = 2131427387;
    public static final int Form_Container = 2131427388;
    public static final int Form_Label = 2131427389;
    public static final int Form_Input = 2131427390;
    public static final int Form_Submit = 2131427391;
    public static final int DefaultEditText = 2131427392;
    public static final int DeepBlueEditText = 2131427393;
    public static final int SingleEditText = 2131427394;
    /**
     * ButtonRed (2131427397) and FulWindowTheme (2131427396) are declared in reverse numeric
     * order. Nothing in the class depends on declaration order, so reordering or regrouping these
     * lines changes no value.
     */
    public static final int ButtonRed = 2131427397;
    public static final int FulWindowTheme = 2131427396;
    /**
     * From DivideLine05Heigth at 2131427398, the values climb by one without gaps to
     * Theme_Base_Translucent at 2131427493, the highest value in the class.
     */
    public static final int DivideLine05Heigth = 2131427398;
    public static final int DivideLineH = 2131427399;
    public static final int DivideLineV = 2131427400;
    public static final int DivideLineH_White = 2131427401;
    public static final int DivideLineH_Gray = 2131427402;
    public static final int DivideLineH_LightGray = 2131427403;
    public static final int DivideLineV_Gray = 2131427404;
    public static final int DivideLineH_Black = 2131427405;
    public static final int DivideLineV_Black = 2131427406;
    public static final int DivideLineH_Orange = 2131427407;
    public static final int DivideLineH_Dashed = 2131427408;
    public static final int DivideLineH_DashedNoMargin = 2131427409;
    public static final int DivideLineV_Dashed = 2131427410;
    /**
     * The myStyle group runs from 2131427411 to 2131427484, which is 74 fields including this one.
     * Each colour and size pairing is a separate field, not a parameter, so nothing combines them
     * at run time. A pairing with no field here, such as myStyle_GreenSuperBigText, has no
     * constant and would not compile.
     */
    public static final int myStyle = 2131427411;
    public static final int myStyle_WhiteSmallText = 2131427412;
    public static final int myStyle_WhiteNormalText = 2131427413;
    public static final int myStyle_WhiteBigText = 2131427414;
    public static final int myStyle_WhiteHugeText = 2131427415;
    public static final int myStyle_WhiteContentTitleText = 2131427416;
    public static final int myStyle_WhiteSuperHugeText = 2131427417;
    public static final int myStyle_WhiteSuperLargeHugeText = 2131427418;
    public static final int myStyle_BlackSmallText = 2131427419;
    public static final int myStyle_BlackNormalText = 2131427420;
    public static final int myStyle_BlackBigText = 2131427421;
    public static final int myStyle_BlackSuperBigText = 2131427422;
    public static final int myStyle_BlackHugeText = 2131427423;
    public static final int myStyle_BlackSuperHugeText = 2131427424;
    public static final int myStyle_BlackSuperHuge1Text = 2131427425;
    public static final int myStyle_BlackSuperLargeHugeText = 2131427426;
    public static final int myStyle_BlackContentTitleText = 2131427427;
    public static final int myStyle_GrayTinyText = 2131427428;
    public static final int myStyle_GraySmallText = 2131427429;
    public static final int myStyle_GrayNormalText = 2131427430;
    public static final int myStyle_GrayBigText = 2131427431;
    public static final int myStyle_GrayHugeText = 2131427432;
    public static final int myStyle_GraySuperHugeText = 2131427433;
    public static final int myStyle_GrayContentTitleText = 2131427434;
    public static final int myStyle_DeepGraySmallText = 2131427435;
    public static final int myStyle_DeepGrayNormalText = 2131427436;
    public static final int myStyle_DeepGrayBigText = 2131427437;
    public static final int myStyle_DeepGrayHugeText = 2131427438;
    public static final int myStyle_DeepGraySuperHugeText = 2131427439;
    public static final int myStyle_DeepGrayContentTitleText = 2131427440;
    public static final int myStyle_OrangeSmallText = 2131427441;
    public static final int myStyle_OrangeNormalText = 2131427442;
    public static final int myStyle_OrangeBigText = 2131427443;
    public static final int myStyle_OrangeSuperBigText = 2131427444;
    public static final int myStyle_OrangeHugeText = 2131427445;
    public static final int myStyle_OrangeContentTitleText = 2131427446;
    public static final int myStyle_OrangeSuperHugeText = 2131427447;
    public static final int myStyle_DeepOrangeTinyText = 2131427448;
    public static final int myStyle_DeepOrangeSmallText = 2131427449;
    public static final int myStyle_DeepOrangeNormalText = 2131427450;
    public static final int myStyle_DeepOrangeBigText = 2131427451;
    public static final int myStyle_DeepOrangeContentTitleText = 2131427452;
    public static final int myStyle_DeepOrangeHugeText = 2131427453;
    public static final int myStyle_BlueSmallText = 2131427454;
    public static final int myStyle_BlueNormalText = 2131427455;
    public static final int myStyle_BlueBigText = 2131427456;
    public static final int myStyle_BlueHugeText = 2131427457;
    public static final int myStyle_BlueContentTitleText = 2131427458;
    public static final int myStyle_DeepBlueSmallText = 2131427459;
    public static final int myStyle_DeepBlueNormalText = 2131427460;
    public static final int myStyle_DeepBlueBigText = 2131427461;
    public static final int myStyle_DeepBlueHugeText = 2131427462;
    public static final int myStyle_DeepBlueContentTitleText = 2131427463;
    public static final int myStyle_DeepBlueSuperHugeText = 2131427464;
    public static final int myStyle_DeepBlueMostHugeText = 2131427465;
    /**
     * The Red fields are not declared in the order of their size words: myStyle_RedHugeText
     * (2131427472) follows myStyle_RedMostHugeText (2131427471). Neither the numbers nor the line
     * order can be used to rank these fields by their names.
     */
    public static final int myStyle_RedTinyText = 2131427466;
    public static final int myStyle_RedSmallText = 2131427467;
    public static final int myStyle_RedNormalText = 2131427468;
    public static final int myStyle_RedBigText = 2131427469;
    public static final int myStyle_RedSuperHugeText = 2131427470;
    public static final int myStyle_RedMostHugeText = 2131427471;
    public static final int myStyle_RedHugeText = 2131427472;
    public static final int myStyle_GBRedHugeText = 2131427473;
    public static final int myStyle_GBRedMostHugeText = 2131427474;
    public static final int myStyle_RedContentTitleText = 2131427475;
    public static final int myStyle_GreenSmallText = 2131427476;
    public static final int myStyle_GreenNormalText = 2131427477;
    public static final int myStyle_GreenBigText = 2131427478;
    public static final int myStyle_GreenHugeText = 2131427479;
    public static final int myStyle_GreenContentTitleText = 2131427480;
    public static final int myStyle_OliveSmallText = 2131427481;
    public static final int myStyle_OliveNormalText = 2131427482;
    public static final int myStyle_OliveBigText = 2131427483;
    public static final int myStyle_OliveHugeText = 2131427484;
    /**
     * The three chat_ names are lower-case with underscores, unlike the fields around them. Java
     * treats them as ordinary constants, and their values 2131427485 to 2131427487 continue the
     * same single-step run.
     */
    public static final int chat_text_date_style = 2131427485;
    public static final int chat_content_date_style = 2131427486;
    public static final int chat_text_name_style = 2131427487;
    public static final int SegmentedBar = 2131427488;
    public static final int SegmentedHost = 2131427489;
    public static final int DialogOutsideNotClose = 2131427490;
    /**
     * Theme_Base, Theme_Base_Settings and Theme_Base_Translucent are three separate constants with
     * the values 2131427491 to 2131427493. Despite the shared Theme_ prefix, Java does not relate
     * them to Theme_DroppyDefaults at the top of the class.
     */
    public static final int Theme_Base = 2131427491;
    public static final int Theme_Base_Settings = 2131427492;
    /**
     * This is the last and highest value in the class. Every number from 2131427328 up to here is
     * already used once, so a new constant that must not collide needs a value outside this range.
     */
    public static final int Theme_Base_Translucent = 2131427493;
}
