/*
 * Builds, with absolute pixel positions, a form of four rows (夢, 目標, チェックポイント, やるきめ), each with a
 * selector combo box and name and experience-value text fields. The last three rows also get year,
 * month and day deadline boxes, and the last row adds frequency and parameter boxes; character
 * images, speech balloons and OK, back and next image buttons sit around the form. Clicks,
 * selections and hovers on these controls go to abstract hooks, so a concrete subclass supplies
 * the behavior while this class does layout and wiring. Clicking any widget in a row calls
 * setActiveField with that row's ACTIVE_STATUS. The constructor runs initComponents, which fills
 * every box before attaching any listener, so building the panel fires none of the hooks.
 */
package jalrenor.view;

import jalrenor.view.common.AppLookAndFeelUtility;
import jalrenor.view.common.ViewContext;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Abstract panel. A concrete subclass must implement the sixteen hooks declared at the bottom. The
 * class also implements MouseListener itself, but its own five methods are empty; the controls are
 * wired through separate anonymous listeners in initComponents.
 */
public abstract class TopdownView extends AbstractPanelView implements MouseListener {

    private static final long serialVersionUID = 1L;

    /**
     * Vertical grid: the header captions sit at 320 and the 年/月/日 captions 30 px lower at 350.
     * After that comes one row every 60 px: dream 380, aim 440, milestone 500, yarukime 560. Every
     * widget is 30 px tall, so each row leaves a 30 px gap.
     */
    private static final int LABEL_Y = 320;
    private static final int DATE_Y = LABEL_Y + 30;
    private static final int DREAM_Y = LABEL_Y + 60;
    private static final int AIM_Y = DREAM_Y + 60;
    private static final int MILESTONE_Y = AIM_Y + 60;
    private static final int YARUKIME_Y = MILESTONE_Y + 60;
    /**
     * Horizontal columns: row captions run from 30 to 150 (120 wide), selector boxes from 150 to
     * 300, names from 320 to 470 and values from 490 to 560. The deadline boxes are placed with
     * literal x values (570, 655, 725, 810, 880) equal to the constants below, and the constants
     * only place the header captions, so a column moves only if both are changed together.
     */
    private static final int LABEL_X = 30;
    private static final int BOX_X = 150;
    private static final int NAME_X = 320;
    private static final int VALUE_X = 490;
    private static final int DEADLINE_YEAR_X = 570;
    private static final int DEADLINE_MONTH_X = 655;
    private static final int DEADLINE_DAY_X = 725;
    private static final int FREQUENCY_X = 810;
    private static final int PARAMETER_X = 880;

    /**
     * Protected defaults for subclasses. Each INIT_ date value equals the MIN_ value of its box,
     * so it is the item at index 0 of a freshly filled year, month or day box.
     */
    protected static final int INIT_VALUE = 1;
    protected static final int INIT_YEAR = 2010;
    /**
     * The year range is inclusive at both ends: 2010 through 2110 gives 101 items. Year y sits at
     * index y - 2010, so 2015 is at index 5.
     */
    private static final int MIN_YEAR = INIT_YEAR;
    private static final int MAX_YEAR = 2110;
    protected static final int INIT_MONTH = 1;
    /**
     * Month m sits at index m - 1 (12 items). Day d sits at index d - 1, and the day box always
     * holds 31 items whatever month is chosen.
     */
    private static final int MIN_MONTH = INIT_MONTH;
    private static final int MAX_MONTH = 12;
    protected static final int INIT_DAY = 1;
    private static final int MIN_DAY = INIT_DAY;
    private static final int MAX_DAY = 31;

    /**
     * Fixed first entries of the selector boxes. At construction CREATE_NEW is index 0 and
     * NOT_DECIDED is index 1 in the dream, aim and checkpoint boxes; the yarukime box gets only
     * CREATE_NEW.
     */
    private static final String CREATE_NEW = "新しく作る";
    private static final String NOT_DECIDED = "まだ決まっていない";

    /**
     * Names the row the user last clicked and is passed to setActiveField. MILESTONE_FIELD is the
     * value the checkPoint* widgets report.
     */
    public static enum ACTIVE_STATUS {
        DREAM_FIELD,
        AIM_FIELD,
        MILESTONE_FIELD,
        YARUKIME_FIIELD
    }

    /**
     * getInsets runs during field initialization, after the superclass constructor and before the
     * constructor body calls initComponents. width and height are therefore computed once from the
     * insets at that moment, and a later border change does not update them. setSize applies them
     * at the end of initComponents.
     */
    private Insets insets = getInsets();
    private int width = ViewContext.WINDOW_WIDTH + insets.left + insets.right;
    private int height = ViewContext.WINDOW_HEIGHT + insets.top + insets.bottom;

    // 言及関係のコンポーネント
    protected JComboBox dreamBox;
    /**
     * Selector boxes, one per row. They are raw JComboBox instances holding the String entries
     * below, and a subclass may append more items.
     */
    protected JComboBox aimBox;
    protected JComboBox checkPointBox;
    protected JComboBox yarukimeBox;

    /**
     * Deadline boxes, three per row for aim, checkpoint and yarukime; the dream row has none.
     * Their items are autoboxed Integers, so getSelectedItem returns an Integer, for example 2010
     * right after construction.
     */
    protected JComboBox aimYearComboBox;
    protected JComboBox aimMonthComboBox;
    protected JComboBox aimDayComboBox;
    protected JComboBox checkPointYearComboBox;
    protected JComboBox checkPointMonthComboBox;
    protected JComboBox checkPointDayComboBox;
    protected JComboBox yarukimeYearComboBox;
    protected JComboBox yarukimeMonthComboBox;
    protected JComboBox yarukimeDayComboBox;

    /**
     * Name and experience-value fields for each row. This class never reads, parses or checks
     * their text.
     */
    protected JTextField dreamNameTextField;
    protected JTextField dreamValueTextField;
    protected JTextField aimNameTextField;
    protected JTextField aimValueTextField;
    protected JTextField checkPointNameTextField;
    protected JTextField checkPointValueTextField;
    protected JTextField yarukimeNameTextField;
    protected JTextField yarukimeValueTextField;

    /**
     * The frequency box holds three fixed choices. The parameter box starts empty.
     */
    protected JComboBox yarukimeFrequencyBox;
    protected JComboBox yarukimeParameterBox;

    protected JLabel jalrenorLabel;
    protected JLabel okLabel;
    /**
     * After initComponents, jalrenorHelpDream and jalrenorHelpLabel refer to the same label,
     * because createJalrenorHelpLabel assigns one field and returns that label for the other.
     */
    protected JLabel jalrenorHelpDream;
    protected JLabel avatorBalloonDreamLabel;
    protected JLabel jalrenorHelpLabel;
    protected JLabel jalrenorCommentLabel;
    protected JLabel backLabel;
    protected JLabel nextLabel;
    protected JLabel avatorLabel;
    /**
     * Normal and highlighted icons for the three image buttons, stored by the label factories so
     * the hover hooks in a subclass can reach both states.
     */
    protected ImageIcon okIcon;
    protected ImageIcon okFocusedIcon;
    protected ImageIcon backIcon;
    protected ImageIcon backFocusedIcon;
    protected ImageIcon nextLabelIcon;
    protected ImageIcon nextLabelFocusedIcon;

    /**
     * All components and listeners exist before a subclass constructor body runs. Subclass fields
     * are still unset at this point, and no hook fires during initComponents only because
     * listeners are attached after the boxes are filled.
     */
    public TopdownView() {
        initComponents();
    }

    /**
     * Runs once from the constructor. A second call would add another full set of components and
     * listeners to the panel and repoint the fields at the new set, leaving the old one on screen.
     */
    public void initComponents() {

        // With a null layout nothing sizes components automatically, so every add below must
        // follow a setBounds call or the component stays 0×0 and invisible.
        setLayout(null);

        // With a null layout, the component added first is painted on top. This comment text at
        // (500,180) is added before the middle balloon at (450,160), which is added further down,
        // so the text draws over the balloon image rather than under it.
        jalrenorCommentLabel = createJalrenorCommentLabel();
        add(jalrenorCommentLabel);

        avatorLabel = getAvatorLabel();
        add(avatorLabel);

        jalrenorLabel = getJalrenorLabel();
        add(jalrenorLabel);

        okLabel = getRegisterLabel();
        add(okLabel);

        backLabel = getBackLabel();
        add(backLabel);

        // createNextLabel assigns nextLabel itself instead of returning it. It must run before
        // add(nextLabel) and before the listener is attached below, or both would get null.
        createNextLabel();
        add(nextLabel);

        jalrenorHelpDream = createJalrenorHelpLabel();
        add(jalrenorHelpDream);

        JLabel jalrenorBalloonCommentLabel = createJalrenorBalloonCommentLabel();
        add(jalrenorBalloonCommentLabel);

        // createAvatorDreamLabel already assigns this field; reassigning it here stores the same
        // object.
        avatorBalloonDreamLabel = createAvatorDreamLabel();
        add(avatorBalloonDreamLabel);

        // 下はコンポーネント一覧
        // 各言及のコンボボックス
        dreamBox = new JComboBox();
        // Adding the first item to an empty JComboBox selects it and fires events. No listener is
        // attached yet, so dreamBoxActionPerformed is not called during construction.
        dreamBox.addItem(CREATE_NEW);
        dreamBox.addItem(NOT_DECIDED);
        dreamBox.setBounds(BOX_X, DREAM_Y, 150, 30);
        add(dreamBox);

        aimBox = new JComboBox();
        aimBox.addItem(CREATE_NEW);
        aimBox.addItem(NOT_DECIDED);
        // y = DREAM_Y + 60 = 440, the same value as AIM_Y used by the aim text fields, so the box
        // lines up with its row.
        aimBox.setBounds(BOX_X, DREAM_Y + 60, 150, 30);
        add(aimBox);

        checkPointBox = new JComboBox();
        checkPointBox.addItem(CREATE_NEW);
        checkPointBox.addItem(NOT_DECIDED);
        // y = AIM_Y + 60 = 500 = MILESTONE_Y, the row of the checkPoint text fields.
        checkPointBox.setBounds(BOX_X, AIM_Y + 60, 150, 30);
        add(checkPointBox);

        yarukimeBox = new JComboBox();
        yarukimeBox.addItem(CREATE_NEW);
        // y = MILESTONE_Y + 60 = 560 = YARUKIME_Y. With only one item, the box starts with
        // CREATE_NEW selected and offers no NOT_DECIDED choice.
        yarukimeBox.setBounds(BOX_X, MILESTONE_Y + 60, 150, 30);
        add(yarukimeBox);

        /*
         * 各項目の期限にあるコンボボックス（年・月・日）
         */
        // 目標の期限（年）
        aimYearComboBox = new JComboBox();
        // Fills 101 year items, so 2010 (index 0) is selected when construction ends.
        initYearsComboBox(aimYearComboBox);
        // x 570, 80 wide, ends at 650, leaving 5 px before the month box at 655. The month box
        // ends at 720 and the day box runs from 725 to 790.
        aimYearComboBox.setBounds(570, DREAM_Y + 60, 80, 30);
        add(aimYearComboBox);

        // 目標の期限（月）
        aimMonthComboBox = new JComboBox();
        initMonthComboBox(aimMonthComboBox);
        aimMonthComboBox.setBounds(655, DREAM_Y + 60, 65, 30);
        add(aimMonthComboBox);

        // 目標の期限（日）
        aimDayComboBox = new JComboBox();
        // Always 1 through 31, whatever month is chosen. Year and month changes reach the subclass
        // through item listeners attached at the end of this method; the day box gets no such
        // listener.
        initDayComboBox(aimDayComboBox);
        aimDayComboBox.setBounds(725, DREAM_Y + 60, 65, 30);
        add(aimDayComboBox);

        // チェックポイントの期限（年）
        checkPointYearComboBox = new JComboBox();
        initYearsComboBox(checkPointYearComboBox);
        checkPointYearComboBox.setBounds(570, AIM_Y + 60, 80, 30);
        add(checkPointYearComboBox);

        // チェックポイントの期限（月）
        checkPointMonthComboBox = new JComboBox();
        initMonthComboBox(checkPointMonthComboBox);
        checkPointMonthComboBox.setBounds(655, AIM_Y + 60, 65, 30);
        add(checkPointMonthComboBox);

        // チェックポイントの期限（日）
        checkPointDayComboBox = new JComboBox();
        initDayComboBox(checkPointDayComboBox);
        checkPointDayComboBox.setBounds(725, AIM_Y + 60, 65, 30);
        add(checkPointDayComboBox);

        // やる気目の期限（年）
        yarukimeYearComboBox = new JComboBox();
        initYearsComboBox(yarukimeYearComboBox);
        yarukimeYearComboBox.setBounds(570, MILESTONE_Y + 60, 80, 30);
        add(yarukimeYearComboBox);

        // やる気目の期限（月）
        yarukimeMonthComboBox = new JComboBox();
        initMonthComboBox(yarukimeMonthComboBox);
        yarukimeMonthComboBox.setBounds(655, MILESTONE_Y + 60, 65, 30);
        add(yarukimeMonthComboBox);

        // やる気目の期限（日）
        yarukimeDayComboBox = new JComboBox();
        initDayComboBox(yarukimeDayComboBox);
        yarukimeDayComboBox.setBounds(725, MILESTONE_Y + 60, 65, 30);
        add(yarukimeDayComboBox);

        // やる気目の頻度コンボボックス
        yarukimeFrequencyBox = new JComboBox();
        // Index 0 is one-time (1回きり), index 1 daily (毎日) and index 2 weekly (毎週). The first item
        // becomes the initial selection.
        yarukimeFrequencyBox.addItem("1回きり");
        yarukimeFrequencyBox.addItem("毎日");
        yarukimeFrequencyBox.addItem("毎週");
        yarukimeFrequencyBox.setBounds(810, MILESTONE_Y + 60, 70, 30);
        add(yarukimeFrequencyBox);

        // やる気目のパラメータ
        yarukimeParameterBox = new JComboBox();
        // No items are added here, so getSelectedItem returns null until a subclass fills this
        // box.
        yarukimeParameterBox.setBounds(880, MILESTONE_Y + 60, 130, 30);
        add(yarukimeParameterBox);

        // ラベル関係
        // 名前言及用ラベル
        JLabel nameLabel = new JLabel("<HTML><B>名前</B><HTML>");
        // Text that starts with <HTML> is rendered by Swing as HTML, which is how this and the
        // other captions appear bold.
        nameLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);
        // The name, value, deadline, frequency and parameter captions form the header row at
        // LABEL_Y = 320.
        nameLabel.setBounds(NAME_X, LABEL_Y, 50, 30);
        add(nameLabel);

        // 真ん中にある経験値言及用ラベル
        JLabel valueLabel = new JLabel("<HTML><B>経験値</B><HTML>");
        valueLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);
        valueLabel.setBounds(VALUE_X, LABEL_Y, 50, 30);
        add(valueLabel);

        // 右にある期限言及用ラベル
        JLabel deadLineLabel = new JLabel("<HTML><B>期限</B><HTML>");
        deadLineLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);
        deadLineLabel.setBounds(DEADLINE_YEAR_X, LABEL_Y, 50, 30);
        add(deadLineLabel);

        // 期限内での「年」を示すラベル
        JLabel yearLabel = new JLabel("<HTML><B>年</B><HTML>");
        yearLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);
        // LABEL_Y + 30 = 350, the same value as DATE_Y: a second caption line directly above each
        // of the three deadline columns.
        yearLabel.setBounds(DEADLINE_YEAR_X, LABEL_Y + 30, 50, 30);
        add(yearLabel);

        // 期限内での「月」を示すラベル
        JLabel monthLabel = new JLabel("<HTML><B>月</B><HTML>");
        monthLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);
        monthLabel.setBounds(DEADLINE_MONTH_X, LABEL_Y + 30, 50, 30);
        add(monthLabel);

        // 期限内での「日」を示すラベル
        JLabel dayLabel = new JLabel("<HTML><B>日</B><HTML>");
        dayLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);
        dayLabel.setBounds(DEADLINE_DAY_X, LABEL_Y + 30, 50, 30);
        add(dayLabel);

        JLabel frequencyLabel = new JLabel("<HTML><B>頻度</B><HTML>");
        frequencyLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);
        frequencyLabel.setBounds(FREQUENCY_X, LABEL_Y, 50, 30);
        add(frequencyLabel);

        JLabel parameterLabel = new JLabel("<HTML><B>パラメータ</B><HTML>");
        parameterLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);
        parameterLabel.setBounds(PARAMETER_X, LABEL_Y, 70, 30);
        add(parameterLabel);

        // 左にある各言及に関するラベル
        JLabel dreamLabel = new JLabel("<HTML><B>夢</B><HTML>");
        dreamLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);
        // Row captions use offsets from LABEL_Y and DREAM_Y that equal the row constants: 380
        // here, then 440, 500 and 560 below.
        dreamLabel.setBounds(LABEL_X, LABEL_Y + 60, 120, 30);
        add(dreamLabel);

        JLabel aimLabel = new JLabel("<HTML><B>目標</B><HTML>");
        aimLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);
        aimLabel.setBounds(LABEL_X, DREAM_Y + 60, 120, 30);
        add(aimLabel);

        JLabel checkListLabel = new JLabel("<HTML><B>チェックポイント</B><HTML>");
        checkListLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);
        checkListLabel.setBounds(LABEL_X, AIM_Y + 60, 120, 30);
        add(checkListLabel);

        JLabel yarukimeLabel = new JLabel("<HTML><B>やるきめ</B><HTML>");
        yarukimeLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);
        yarukimeLabel.setBounds(LABEL_X, MILESTONE_Y + 60, 120, 30);
        add(yarukimeLabel);

        /*
         * 各テキストフィールド
         */
        dreamNameTextField = new JTextField();
        // The text fields place themselves with the row constants directly: DREAM_Y, AIM_Y,
        // MILESTONE_Y and YARUKIME_Y.
        dreamNameTextField.setBounds(NAME_X, DREAM_Y, 150, 30);
        add(dreamNameTextField);

        dreamValueTextField = new JTextField();
        dreamValueTextField.setBounds(VALUE_X, DREAM_Y, 70, 30);
        add(dreamValueTextField);

        aimNameTextField = new JTextField();
        aimNameTextField.setBounds(NAME_X, AIM_Y, 150, 30);
        add(aimNameTextField);

        aimValueTextField = new JTextField();
        aimValueTextField.setBounds(VALUE_X, AIM_Y, 70, 30);
        add(aimValueTextField);

        checkPointNameTextField = new JTextField();
        // The checkpoint row's fields use MILESTONE_Y (500), matching checkPointBox and its
        // deadline boxes.
        checkPointNameTextField.setBounds(NAME_X, MILESTONE_Y, 150, 30);
        add(checkPointNameTextField);

        checkPointValueTextField = new JTextField();
        checkPointValueTextField.setBounds(VALUE_X, MILESTONE_Y, 70, 30);
        add(checkPointValueTextField);

        yarukimeNameTextField = new JTextField();
        yarukimeNameTextField.setBounds(NAME_X, YARUKIME_Y, 150, 30);
        add(yarukimeNameTextField);

        yarukimeValueTextField = new JTextField();
        yarukimeValueTextField.setBounds(VALUE_X, YARUKIME_Y, 70, 30);
        add(yarukimeValueTextField);

        // The null layout computes no preferred size, so this explicit size, the window size plus
        // insets, is what the panel starts with.
        setSize(width, height);

        // 以下イベントリスナ系
        backLabel.addMouseListener(new MouseAdapter() {

            // The back image acts as a button. Clicks and hover changes go to the subclass hooks,
            // which decide on navigation and on swapping backIcon and backFocusedIcon.
            @Override
            public void mouseClicked(MouseEvent e) {
                backClicked(e);
            }

            @Override
            public void mouseEntered(MouseEvent e) {
                setTextBackLabelMouseEntered(e);
            }

            @Override
            public void mouseExited(MouseEvent e) {
                setTextBackLabelMouseExisted(e);
            }
        });

        // Same three-hook pattern as the back label: click to okClicked, hover in and out to the
        // OK hover hooks.
        okLabel.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                okClicked(e);
            }

            @Override
            public void mouseEntered(MouseEvent e) {
                setTextOkLabelMouseEntered(e);
            }

            @Override
            public void mouseExited(MouseEvent e) {
                setTextOkLabelMouseExisted(e);
            }
        });

        // mouseClicked fires only when press and release form a click, so a press that drags off
        // and releases elsewhere does not reach nextClicked.
        nextLabel.addMouseListener(new MouseListener() {

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
                // Hovering the next button notifies the balloon hooks rather than any
                // next-specific hook.
                setTextJalrenorBalloonDreamLabelMouseExisted(e);
            }

            @Override
            public void mouseEntered(MouseEvent e) {
                setTextJalrenorBalloonDreamLabelMouseEntered(e);
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                nextClicked(e);
            }
        });

        // 各言及名のコンボボックスに対するイベントリスナ
        dreamBox.addActionListener(new ActionListener() {

            // An ActionEvent arrives on every selection, including selections made by code such as
            // setSelectedIndex. The hook therefore also runs when a subclass changes the box
            // itself.
            @Override
            public void actionPerformed(ActionEvent e) {
                dreamBoxActionPerformed(e);
            }
        });

        dreamBox.addMouseListener(new MouseListener() {

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                // A click on the selector marks the dream row as active. The same call comes from
                // the dream name and value fields.
                setActiveField(e, ACTIVE_STATUS.DREAM_FIELD);
            }
        });

        aimBox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The aim selector's hook. setActiveField is wired separately below for clicks.
                aimBoxActionPerformed(e);
            }
        });

        aimBox.addMouseListener(new MouseListener() {

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                setActiveField(e, ACTIVE_STATUS.AIM_FIELD);
            }
        });

        checkPointBox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The checkpoint selector's changes go to the milestone-named hook.
                milestoneBoxActionPerformed(e);
            }
        });

        checkPointBox.addMouseListener(new MouseListener() {

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                setActiveField(e, ACTIVE_STATUS.MILESTONE_FIELD);
            }
        });

        // The yarukime selector gets only a mouse listener, so choosing an entry in it calls no
        // ...BoxActionPerformed hook; only clicks report the row.
        yarukimeBox.addMouseListener(new MouseListener() {

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                setActiveField(e, ACTIVE_STATUS.YARUKIME_FIIELD);
            }
        });

        /*
         * 各テキストフィールド系のイベントリスナ。
         * クリックされた言及項目をアクティブな項目として通知する。
         */
        dreamNameTextField.addMouseListener(new MouseListener() {

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                // Clicking either text field of the dream row reports DREAM_FIELD. The dream row
                // has three reporting widgets: its box and two fields.
                setActiveField(e, ACTIVE_STATUS.DREAM_FIELD);
            }
        });

        dreamValueTextField.addMouseListener(new MouseListener() {

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                setActiveField(e, ACTIVE_STATUS.DREAM_FIELD);
            }
        });

        aimNameTextField.addMouseListener(new MouseListener() {

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                setActiveField(e, ACTIVE_STATUS.AIM_FIELD);
            }
        });

        aimValueTextField.addMouseListener(new MouseListener() {

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                setActiveField(e, ACTIVE_STATUS.AIM_FIELD);
            }
        });

        aimYearComboBox.addMouseListener(new MouseListener() {

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                // The deadline boxes report their row too, so any of the six aim widgets (box, two
                // fields, year, month, day) makes AIM_FIELD active.
                setActiveField(e, ACTIVE_STATUS.AIM_FIELD);
            }
        });

        aimMonthComboBox.addMouseListener(new MouseListener() {

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                setActiveField(e, ACTIVE_STATUS.AIM_FIELD);
            }
        });

        aimDayComboBox.addMouseListener(new MouseListener() {

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                setActiveField(e, ACTIVE_STATUS.AIM_FIELD);
            }
        });

        checkPointNameTextField.addMouseListener(new MouseListener() {

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                // The six checkpoint widgets (box, two fields, three deadline boxes) all report
                // MILESTONE_FIELD.
                setActiveField(e, ACTIVE_STATUS.MILESTONE_FIELD);
            }
        });

        checkPointValueTextField.addMouseListener(new MouseListener() {

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                setActiveField(e, ACTIVE_STATUS.MILESTONE_FIELD);
            }
        });

        checkPointYearComboBox.addMouseListener(new MouseListener() {

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                setActiveField(e, ACTIVE_STATUS.MILESTONE_FIELD);
            }
        });

        checkPointMonthComboBox.addMouseListener(new MouseListener() {

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                setActiveField(e, ACTIVE_STATUS.MILESTONE_FIELD);
            }
        });

        checkPointDayComboBox.addMouseListener(new MouseListener() {

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                setActiveField(e, ACTIVE_STATUS.MILESTONE_FIELD);
            }
        });

        yarukimeNameTextField.addMouseListener(new MouseListener() {

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                // The yarukime row has eight reporting widgets: box, name, value, year, month,
                // day, frequency and parameter.
                setActiveField(e, ACTIVE_STATUS.YARUKIME_FIIELD);
            }
        });

        yarukimeValueTextField.addMouseListener(new MouseListener() {

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                setActiveField(e, ACTIVE_STATUS.YARUKIME_FIIELD);
            }
        });

        yarukimeYearComboBox.addMouseListener(new MouseListener() {

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                setActiveField(e, ACTIVE_STATUS.YARUKIME_FIIELD);
            }
        });

        yarukimeMonthComboBox.addMouseListener(new MouseListener() {

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                setActiveField(e, ACTIVE_STATUS.YARUKIME_FIIELD);
            }
        });

        yarukimeDayComboBox.addMouseListener(new MouseListener() {

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                setActiveField(e, ACTIVE_STATUS.YARUKIME_FIIELD);
            }
        });

        yarukimeFrequencyBox.addMouseListener(new MouseListener() {

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                // The frequency and parameter boxes also count as part of the yarukime row.
                setActiveField(e, ACTIVE_STATUS.YARUKIME_FIIELD);
            }
        });

        yarukimeParameterBox.addMouseListener(new MouseListener() {

            @Override
            public void mouseReleased(MouseEvent e) {
            }

            @Override
            public void mousePressed(MouseEvent e) {
            }

            @Override
            public void mouseExited(MouseEvent e) {
            }

            @Override
            public void mouseEntered(MouseEvent e) {
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                setActiveField(e, ACTIVE_STATUS.YARUKIME_FIIELD);
            }
        });

        // An ItemListener receives two events per change, DESELECTED for the old item and then
        // SELECTED for the new one. The hook is therefore called twice per choice unless it checks
        // getStateChange. Year and month of one row share a handler.
        aimYearComboBox.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {
                aimYearOrMonthItemStateChanged(e);
            }
        });

        aimMonthComboBox.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {
                aimYearOrMonthItemStateChanged(e);
            }
        });

        checkPointYearComboBox.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {
                // The checkpoint row's year and month both go to one shared handler, as in the aim
                // row.
                checkPointYearOrMonthItemStateChanged(e);
            }
        });

        checkPointMonthComboBox.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {
                checkPointYearOrMonthItemStateChanged(e);
            }
        });

        yarukimeYearComboBox.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {
                // The yarukime row follows the same pattern. These are the last listeners
                // attached, after every box has its items.
                yarukimeYearOrMonthItemStateChanged(e);
            }
        });

        yarukimeMonthComboBox.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent e) {
                yarukimeYearOrMonthItemStateChanged(e);
            }
        });
    }

    /**
     * Appends Integer items from MIN_YEAR to MAX_YEAR inclusive after whatever the box already
     * holds. Calling it on a filled box would duplicate the range.
     */
    private void initYearsComboBox(JComboBox comboBox) {
        for (int i = MIN_YEAR; i <= MAX_YEAR; i++) {
            comboBox.addItem(i);
        }
    }

    private void initMonthComboBox(JComboBox comboBox) {
        for (int i = MIN_MONTH; i <= MAX_MONTH; i++) {
            comboBox.addItem(i);
        }
    }

    private void initDayComboBox(JComboBox comboBox) {
        for (int i = MIN_DAY; i <= MAX_DAY; i++) {
            comboBox.addItem(i);
        }
    }

    /**
     * Each call loads both icons again from paths relative to the working directory, overwrites
     * okIcon and okFocusedIcon, and returns a new label. The local okLabel shadows the field,
     * which the caller assigns.
     */
    public JLabel getRegisterLabel() {

        // 保存ボタンについて
        okIcon = new ImageIcon("image/register_icon.png");
        okFocusedIcon = new ImageIcon("image/register_icon_selected.png");

        JLabel okLabel = new JLabel(okIcon);

        // The size comes from the icon. If the file cannot be loaded, ImageIcon reports -1 for
        // width and height, so the label has no visible area and nothing to click.
        okLabel.setBounds(500, 650, okIcon.getIconWidth(), okIcon.getIconHeight());

        return okLabel;
    }

    /**
     * Builds the back button at (800,650) in the same way as the OK button at (500,650), also
     * refreshing its two icon fields on every call.
     */
    public JLabel getBackLabel() {

        // 戻るボタンについて
        backIcon = new ImageIcon("image/back_icon.png");
        backFocusedIcon = new ImageIcon("image/back_icon_selected.png");

        JLabel backLabel = new JLabel(backIcon);

        backLabel.setBounds(800, 650, backIcon.getIconWidth(), backIcon.getIconHeight());

        return backLabel;
    }

    /**
     * Character image at (900,120), sized to the image; this icon is not kept in a field.
     */
    public JLabel getJalrenorLabel() {
        // はびおちゃんの画像
        ImageIcon jalrenorIcon = new ImageIcon("image/jalrenor_chan.png");
        JLabel jalrenorLabel = new JLabel(jalrenorIcon);
        jalrenorLabel.setBounds(900,
                120,
                jalrenorIcon.getIconWidth(),
                jalrenorIcon.getIconHeight());

        return jalrenorLabel;
    }

    /**
     * Sets the nextLabel field and its two icon fields directly and returns nothing. The label
     * sits at (730,260), just above the header row at 320.
     */
    private void createNextLabel() {

        // 次へ進ボタンについて
        nextLabel = new JLabel();
        nextLabelIcon = new ImageIcon("image/forward_icon.png");
        nextLabelFocusedIcon = new ImageIcon("image/forward_icon_selected.png");
        nextLabel.setIcon(nextLabelIcon);
        nextLabel.setBounds(730, 260, nextLabelIcon.getIconWidth(), nextLabelIcon.getIconHeight());
    }

    /**
     * Also assigns the jalrenorHelpLabel field. The text is centered over the balloon image, so the
     * label is exactly the image size.
     */
    private JLabel createJalrenorHelpLabel() {

        // はびおちゃんの吹き出し（そうだね）
        ImageIcon jalrenorBalloonHelpIcon = new ImageIcon("image/balloons/havioballoon_southeast.png");
        // Creates the label and stores it in the jalrenorHelpLabel field before returning it.
        // JLabel.CENTER sets the alignment of the whole content, and the two text-position calls
        // below put the text over the middle of the balloon image instead of beside it.
        jalrenorHelpLabel = new JLabel("そうだね！", jalrenorBalloonHelpIcon, JLabel.CENTER);
        jalrenorHelpLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);
        jalrenorHelpLabel.setHorizontalTextPosition(JLabel.CENTER);
        jalrenorHelpLabel.setVerticalTextPosition(JLabel.CENTER);
        jalrenorHelpLabel.setBounds(600,
                10,
                jalrenorBalloonHelpIcon.getIconWidth(),
                jalrenorBalloonHelpIcon.getIconHeight());

        return jalrenorHelpLabel;
    }

    private JLabel createJalrenorBalloonCommentLabel() {

        // はびおちゃんの吹き出し（まん中）
        ImageIcon jalrenorBalloonCommentIcon = new ImageIcon("image/balloons/havioballoon_middle.png");
        JLabel jalrenorBalloonCommentLabel = new JLabel();
        jalrenorBalloonCommentLabel.setIcon(jalrenorBalloonCommentIcon);
        // y = DREAM_Y - 220 = 160, so moving the row constants also moves this balloon.
        jalrenorBalloonCommentLabel.setBounds(450,
                DREAM_Y - 220,
                jalrenorBalloonCommentIcon.getIconWidth(),
                jalrenorBalloonCommentIcon.getIconHeight());

        return jalrenorBalloonCommentLabel;
    }

    private JLabel createJalrenorCommentLabel() {
     // はびおちゃんのコメント
        JLabel jalrenorCommentLabel = new JLabel();
        // With no icon, the text-position calls have nothing to place the text against. The text
        // falls where JLabel's default alignment puts it inside the 300×100 bounds, which overlap
        // the balloon added later.
        jalrenorCommentLabel.setText("自分を見つめなおそう");
        jalrenorCommentLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);
        jalrenorCommentLabel.setHorizontalTextPosition(JLabel.CENTER);
        jalrenorCommentLabel.setVerticalTextPosition(JLabel.CENTER);
        jalrenorCommentLabel.setBounds(500, 180, 300, 100);

        return jalrenorCommentLabel;
    }

    private JLabel getAvatorLabel() {
        // 青年のアイコン
        ImageIcon avatorIcon = new ImageIcon("image/avatar_boy1.png");
        JLabel avatorLabel = new JLabel(avatorIcon);
        // Avatar image at (10,115). Its balloon is placed at x 120, just to its right.
        avatorLabel.setBounds(10, 115, avatorIcon.getIconWidth(), avatorIcon.getIconHeight());

        return avatorLabel;
    }

    private JLabel createAvatorDreamLabel() {

        // 吹き出し（がんばろう）
        ImageIcon avatorBalloonDreamIcon = new ImageIcon("image/balloons/green_balloon_west.png");
        // Creates the label and stores it in the field before returning it. As with the help
        // balloon, the text is centered over the balloon image.
        avatorBalloonDreamLabel = new JLabel("がんばろう！", avatorBalloonDreamIcon, JLabel.CENTER);
        avatorBalloonDreamLabel.setFont(AppLookAndFeelUtility.NORMAL_FONT);
        avatorBalloonDreamLabel.setHorizontalTextPosition(JLabel.CENTER);
        avatorBalloonDreamLabel.setVerticalTextPosition(JLabel.CENTER);
        avatorBalloonDreamLabel.setBounds(120,
                110,
                avatorBalloonDreamIcon.getIconWidth(),
                avatorBalloonDreamIcon.getIconHeight());

        return avatorBalloonDreamLabel;
    }


    /**
     * The class's own MouseListener methods do nothing. The widgets use their own anonymous
     * listeners, so these run only if the panel is registered as a listener somewhere.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
    }


    @Override
    public void mouseEntered(MouseEvent e) {
    }


    @Override
    public void mouseExited(MouseEvent e) {
    }


    @Override
    public void mousePressed(MouseEvent e) {
    }


    @Override
    public void mouseReleased(MouseEvent e) {
    }

    /**
     * Called on a completed click of the back and OK image labels.
     */
    protected abstract void backClicked(MouseEvent e);

    protected abstract void okClicked(MouseEvent e);


    /**
     * Selection hooks for the aim, checkpoint and dream selectors. The yarukime selector has no
     * counterpart.
     */
    protected abstract void aimBoxActionPerformed(ActionEvent e);

    protected abstract void milestoneBoxActionPerformed(ActionEvent e);

    protected abstract void dreamBoxActionPerformed(ActionEvent e);

    /**
     * Each of the three deadline hooks gets both the DESELECTED and SELECTED events for every year
     * or month change in its row.
     */
    protected abstract void aimYearOrMonthItemStateChanged(ItemEvent e);

    protected abstract void checkPointYearOrMonthItemStateChanged(ItemEvent e);

    protected abstract void yarukimeYearOrMonthItemStateChanged(ItemEvent e);

    protected abstract void nextClicked(MouseEvent e);

    /**
     * Called from 23 widgets, each passing its row: 3 for dream, 6 each for aim and checkpoint,
     * and 8 for yarukime.
     */
    protected abstract void setActiveField(MouseEvent e, ACTIVE_STATUS status);

    /**
     * Triggered by the pointer entering and leaving the next button.
     */
    protected abstract void setTextJalrenorBalloonDreamLabelMouseEntered(MouseEvent e);

    protected abstract void setTextJalrenorBalloonDreamLabelMouseExisted(MouseEvent e);

    /**
     * Hover hooks for the back and OK buttons.
     */
    protected abstract void setTextBackLabelMouseEntered(MouseEvent e);

    protected abstract void setTextBackLabelMouseExisted(MouseEvent e);

    protected abstract void setTextOkLabelMouseEntered(MouseEvent e);

    protected abstract void setTextOkLabelMouseExisted(MouseEvent e);

}
