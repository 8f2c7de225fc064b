/*
 * Lays out the common main screen as three stacked panels: a gray top bar holding a title label
 * and a dream combo box, a white middle panel holding a DreamPathPanel, and a white bottom panel.
 * The constructor builds all of them through the private initComponents, which subclasses cannot
 * override. Combo box selections and hover enter and exit are forwarded to abstract handlers, and
 * the panel registers itself for its own mouse and motion events, so subclasses supply both that
 * behavior and the listener methods.
 */
package jalrenor.view;

import jalrenor.view.common.ViewContext;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * メインビューの共通クラス
 *
 */
public abstract class MainView extends AbstractPanelView implements
        MouseListener, MouseMotionListener {

    public MainView() {
        initComponents();
    }

    /**
     * コンポーネント初期化処理
     */
    private void initComponents() {
        topPanel = new JPanel();
        middlePanel = new JPanel();
        bottomPanel = new JPanel();

        titleLabel = new JLabel();
        dreamComboBox = new JComboBox();

        dreamPathPanel = new DreamPathPanel();

        // 上パネルの設定
        FlowLayout topPanelLayout = new FlowLayout(FlowLayout.LEFT);
        topPanelLayout.setHgap(20);
        topPanelLayout.setVgap(10);
        topPanel.setLayout(topPanelLayout);
        topPanel.setBackground(new Color(150, 150, 150));
        topPanel.setPreferredSize(new Dimension(ViewContext.WINDOW_WIDTH, ViewContext.MAIN_TOP_HEIGHT));

        // タイトルラベルの設定
        titleLabel.setText("");
        titleLabel.setFont(new Font("ＭＳ ゴシック", Font.BOLD, 24));
        titleLabel.setForeground(new Color(230, 180, 150));
        titleLabel.setBackground(Color.WHITE);
        topPanel.add(titleLabel);

        // 夢選択コンボボックスの設定
        dreamComboBox.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                comboBoxMouseClicked(e);
            }
        });
        dreamComboBox.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseEntered(MouseEvent e) {
                dreamComboBoxFocused(e);
            }

            public void mouseExited(MouseEvent e) {
                dreamComboBoxUnFocused(e);
            }

        });
        topPanel.add(dreamComboBox);

        // 中パネルの設定
        middlePanel.setBackground(Color.WHITE);
        middlePanel.setPreferredSize(new Dimension(ViewContext.WINDOW_WIDTH, ViewContext.MAIN_MIDDLE_HEIGHT));
        middlePanel.add(dreamPathPanel);

        // 下パネルの設定
        bottomPanel.setBackground(Color.WHITE);
        bottomPanel.setPreferredSize(new Dimension(ViewContext.WINDOW_WIDTH, ViewContext.MAIN_BOTTOM_HEIGHT));

        // 自分のコンテントペインの設定
        setLayout(new BorderLayout());
        add(topPanel, BorderLayout.PAGE_START);
        add(middlePanel, BorderLayout.CENTER);
        add(bottomPanel, BorderLayout.PAGE_END);

        this.addMouseListener(this);
        this.addMouseMotionListener(this);
    }

    protected abstract void comboBoxMouseClicked(ActionEvent e);

    protected abstract void rightClickYarukimeTable(MouseEvent e);

    protected abstract void dreamComboBoxFocused(MouseEvent e);

    protected abstract void dreamComboBoxUnFocused(MouseEvent e);

    protected JPanel topPanel;

    protected JPanel middlePanel;

    protected JPanel bottomPanel;

    protected JLabel titleLabel;

    protected JComboBox dreamComboBox;

    /**
     * Not created in this class, so it stays null until a subclass assigns it.
     */
    protected JTable yarukimeTable;

    protected DreamPathPanel dreamPathPanel;
}
