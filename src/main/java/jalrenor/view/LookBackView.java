/*
 * Builds an absolute-positioned screen that shows past progress: a top row with the avatar and the
 * jalrenor character in speech balloons, a tree of dreams and the items below them inside a scroll
 * pane with a count label, and a back icon. The constructor builds all of it through
 * initComponents, so the tree is filled during construction. Filling the tree is left to
 * subclasses: getDreamNode resets dreamList and calls getDreamNodeData, and getAimNode,
 * getMilestoneNode and getYarukimeNode each reset their own list before calling the matching
 * abstract hook with the parent ID and node. Mouse handling comes from subclasses too, since the
 * class implements MouseListener without defining its methods.
 */
package jalrenor.view;

import jalrenor.common.AppException;
import jalrenor.db.AimDao;
import jalrenor.db.DreamDao;
import jalrenor.db.MilestoneDao;
import jalrenor.db.RepeatYarukimeDao;
import jalrenor.db.UserInfoDao;
import jalrenor.db.YarukimeDao;
import jalrenor.model.Aim;
import jalrenor.model.Dream;
import jalrenor.model.Milestone;
import jalrenor.model.RepeatYarukime;
import jalrenor.model.UserInfo;
import jalrenor.model.Yarukime;
import jalrenor.view.common.AppLookAndFeelUtility;
import jalrenor.view.common.ViewContext;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

public abstract class LookBackView extends AbstractPanelView implements
        MouseListener {

    private static final long serialVersionUID = 1L;
    public JPanel topPanel, avatorPanel, jalrenorPanel, treePanel;
    public JScrollPane jScrollPane; // ツリーパネル用
    public JTree jTree; // ツリービュー
    public DefaultTreeModel treeModel; // ツリーモデル
    public DefaultMutableTreeNode treeNode; // ツリーノード
    public List<Dream> dreamList; // 夢リスト
    public DefaultMutableTreeNode[] dreamNode; // 夢ノード
    public DefaultMutableTreeNode[] aimNode; // 大目標ノード
    public List<Aim> aimList; // 大目標リスト
    public List<Milestone> milestoneList; // 中間目標リスト
    public DefaultMutableTreeNode[] milestoneNode; // 中間目標ノード
    public List<Yarukime> yarukimeList; // やるきめリスト
    public DefaultMutableTreeNode[] yarukimeNode; // やるきめノード
    public List<RepeatYarukime> repeatYarukimeList; // リピートやるきめリスト
    public DefaultMutableTreeNode[] repeatYarukimeNode; // リピートやるきめノード
    public JLabel yarukimeCount; // やるきめ件数表示用ラベル
    /**
     * Starts at zero; the count label reads it only after the whole tree has been built, so any
     * change the data hooks make to it is reflected in the label text.
     */
    public int doneCount = 0;
    /**
     * Insets are read once while fields initialize, so width and height add whatever insets the
     * panel reports at that moment to the ViewContext window size; later border changes do not
     * change them.
     */
    public Insets insets = getInsets();
    public int width = ViewContext.WINDOW_WIDTH + insets.left + insets.right;
    public int height = ViewContext.WINDOW_HEIGHT + insets.top + insets.bottom;
    public JLabel userName;
    public JLabel avator;
    public ImageIcon avatorIcon;
    public String avatorFilePath = "image/avatar_boy1.png";
    public JLabel avatorBalloon;
    public ImageIcon avatorBalloonIcon;
    public String avatorBalloonFilePath = "image/balloons/blue_balloon_west.png";
    public JLabel jalrenor;
    public ImageIcon jalrenorIcon;
    public String jalrenorFilePath = "image/jalrenor_chan.png";
    public JLabel jalrenorBalloon;
    public ImageIcon jalrenorBalloonIcon;
    public String jalrenorBalloonFilePath = "image/balloons/havioballoon.png";
    public JLabel avatorComment;
    public JLabel jalrenorComment;
    public JLabel back;
    public ImageIcon backIcon;
    public ImageIcon backFocusedIcon;
    public String backIconPath = "image/back_icon.png";
    public String backFocusedIconPath = "image/back_icon_selected.png";

    public DreamDao dDao;
    public AimDao aimDao;
    public MilestoneDao mDao;
    public YarukimeDao yDao;
    public UserInfoDao uDao;
    public UserInfo userInfo;
    public RepeatYarukimeDao rDao;

    /**
     * Because this constructor builds the tree, getDreamNodeData and any hooks it reaches run
     * before a subclass's own field initializers and constructor body, so subclass fields still
     * hold their default values at that point.
     */
    public LookBackView() {
        initComponents();
    }

    // パネル初期化
    public void initComponents() {
        // With a null layout each child keeps the bounds it sets itself, and setSize gives this
        // panel the computed width and height.
        this.setLayout(null);
        this.add(getTopPanel());
        this.add(getTreePanel());
        this.add(getBackIcon());
        this.setSize(width, height);
    }

    /**
     * Registers this view as the label's mouse listener, so clicks and hovers on the back icon
     * reach the subclass's MouseListener methods; backFocusedIcon is loaded here but not assigned
     * to the label.
     */
    protected JLabel getBackIcon() {
        backIcon = new ImageIcon(backIconPath);
        backFocusedIcon = new ImageIcon(backFocusedIconPath);
        back = new JLabel();
        back.setIcon(backIcon);
        back.setBounds(850, 630, 150, 100);
        back.setOpaque(false);
        back.addMouseListener(this);
        return back;
    }

    // 上段パネル取得
    public JPanel getTopPanel() {
        topPanel = new JPanel();
        // GridLayout(1, 2) splits the panel into two equal columns, avatar on the left and
        // jalrenor on the right; with the 1000-pixel width set below, each column is 500 pixels
        // wide.
        topPanel.setLayout(new GridLayout(1, 2));
        topPanel.add(getAvatorPanel());
        topPanel.add(getJalrenorPanel());
        // The preferred size does not affect placement, because the parent uses a null layout and
        // the bounds below decide position and size.
        topPanel.setPreferredSize(new Dimension(width - 100, height / 3));
        topPanel.setOpaque(false);
        topPanel.setBounds(30, 0, 1000, 300);
        return topPanel;
    }

    // アバター台詞パネル取得
    public JPanel getAvatorPanel() {
        // 左上アバターパネルの設定
        avatorPanel = new JPanel();
        avatorPanel.setLayout(null);

        // getAvatorIcon queries the user records; when it returns null the label shows no image.
        avatorIcon = getAvatorIcon();
        avator = new JLabel(avatorIcon);
        avator.setBounds(10, 50, 80, 120);

        avatorBalloonIcon = new ImageIcon(avatorBalloonFilePath);
        avatorBalloon = new JLabel();
        avatorBalloon.setIcon(avatorBalloonIcon);
        avatorBalloon.setBounds(100, 0, 350, 200);

        userName = new JLabel("タロウが");
        userName.setBounds(250, 30, 120, 100);
        avatorComment = new JLabel();
        avatorComment.setText("今までにやってきたこと");
        avatorComment.setBounds(200, 50, 200, 100);
        avatorComment.setFont(AppLookAndFeelUtility.NORMAL_FONT);
        // Swing draws earlier-added children on top, so the avatar, user name and comment are
        // added before the balloon to appear over it.
        avatorPanel.add(avator);
        avatorPanel.add(userName);
        avatorPanel.add(avatorComment);
        avatorPanel.add(avatorBalloon);
        avatorPanel.setOpaque(false);
        return avatorPanel;
    }

    // havio台詞パネル取得
    public JPanel getJalrenorPanel() {
        jalrenorPanel = new JPanel();
        jalrenorPanel.setLayout(null);

        jalrenorIcon = new ImageIcon(jalrenorFilePath);
        jalrenor = new JLabel(jalrenorIcon);
        jalrenor.setBounds(350, 20, 80, 150);

        // 右上havioパネルの設定
        jalrenorBalloonIcon = new ImageIcon(jalrenorBalloonFilePath);
        jalrenorBalloon = new JLabel();
        jalrenorBalloon.setIcon(jalrenorBalloonIcon);
        jalrenorBalloon.setBounds(0, 10, 430, 200);

        jalrenorComment = new JLabel();
        jalrenorComment.setText("これまでの頑張りだよ");
        jalrenorComment.setFont(AppLookAndFeelUtility.NORMAL_FONT);
        jalrenorComment.setHorizontalAlignment(SwingConstants.CENTER);
        jalrenorComment.setBounds(0, 80, 250, 50);
        // The comment is added first and the balloon before the character, so the text is topmost
        // and the balloon covers the character where their bounds overlap, from x 350 to 430.
        jalrenorPanel.add(jalrenorComment);
        jalrenorPanel.add(jalrenorBalloon);
        jalrenorPanel.add(jalrenor);
        jalrenorPanel.setOpaque(false);
        return jalrenorPanel;
    }

    // ツリーパネル取得
    public JPanel getTreePanel() {
        treePanel = new JPanel();
        treePanel.setLayout(null);
        // The scroll pane, and with it the whole tree, is built before the label text is set, so
        // doneCount already holds any value the hooks gave it.
        jScrollPane = getJScrollPane();
        // These bounds are relative to treePanel, which sits at 110, 230, so the scroll pane
        // appears at 160, 280 in this view and measures 700 by 300.
        jScrollPane.setBounds(50, 50, 700, 300);
        yarukimeCount = new JLabel();
        yarukimeCount.setText("達成したやるきめ数：" + doneCount);
        yarukimeCount.setFont(new Font("HG丸ｺﾞｼｯｸM-PRO", Font.BOLD, 16));
        yarukimeCount.setBounds(600, 0, 200, 50);
        treePanel.add(yarukimeCount);
        treePanel.add(jScrollPane);
        treePanel.setPreferredSize(new Dimension(width - 100, height / 2));
        treePanel.setOpaque(false);
        treePanel.setBounds(110, 230, 900, 350);

        return treePanel;
    }

    // ツリー用スクロールバー取得
    public JScrollPane getJScrollPane() {
        jScrollPane = new JScrollPane();
        jScrollPane.setViewportView(getJTree());
        jScrollPane.setPreferredSize(new Dimension(width - 100, height / 2 - 50));

        return jScrollPane;
    }

    // ツリーモデル設定
    public JTree getJTree() {
        jTree = new JTree();
        // The model starts with a null root and then gets the node from getDreamNode; setModel
        // replaces the sample data a no-argument JTree shows.
        treeModel = new DefaultTreeModel(null); // ツリーモデル作成
        treeModel.setRoot(getDreamNode()); // 夢ノード設定
        jTree.setModel(treeModel); // ツリービューとツリーモデルを結びつける

        jTree.setFont(new Font("HG丸ｺﾞｼｯｸM-PRO", Font.PLAIN, 16));

        return jTree;
    }

    // 夢ノードセット
    public TreeNode getDreamNode() {
        // getDreamNodeData takes no arguments, so it works through the treeNode field created
        // here, which is then returned as the root; each call discards any earlier root and list.
        dreamList = new ArrayList<>();
        treeNode = new DefaultMutableTreeNode("dream tree");
        getDreamNodeData();

        return treeNode;
    }

    public abstract void getDreamNodeData();

    // やってきたことツリー大目標ノードセット
    public void getAimNode(int dreamID, DefaultMutableTreeNode dreamNode) {
        // aimList starts empty for each dreamID passed in, so it never carries over items from the
        // previous dream.
        aimList = new ArrayList<>();
        getAimNodeData(dreamID, dreamNode);

    }

    public abstract void getAimNodeData(int dreamID, DefaultMutableTreeNode dreamNode);

    // やってきたことツリー中間目標ノードセット
    public void getMilestoneNode(int aimID, DefaultMutableTreeNode aimNode) {
        // Reset per aimID, the same way aimList is reset per dream.
        milestoneList = new ArrayList<>();

        getMilestoneNodeData(aimID, aimNode);
    }

    public abstract void getMilestoneNodeData(int aimID, DefaultMutableTreeNode aimNode);

    // やってきたことツリーやるきめノードセット
    public void getYarukimeNode(int milestoneID, DefaultMutableTreeNode milestoneNode) {

        // Reset per milestoneID before the hook runs, so it starts empty for each milestone.
        yarukimeList = new ArrayList<>();

        getYarukimeNodeData(milestoneID, milestoneNode);
    }

    public abstract void getYarukimeNodeData(int milestoneID, DefaultMutableTreeNode milestoneNode);

    /**
     * Reads all user records and uses only the first one's avatar type: A and B pick the two boy
     * images, C and D the two girl images, and any other value returns null.
     */
    public ImageIcon getAvatorIcon() {
        ImageIcon avatorLabelIcon = null;
        UserInfoDao userInfoDao = new UserInfoDao();

        List<UserInfo> user = null;
        // If the query fails, the error is shown and no icon is returned.
        try {
            user = userInfoDao.getAllRecords();
        } catch (AppException e) {
            e.printStackTrace();
            // The error code serves as both message and title; with a null parent the dialog is
            // centered on the screen.
            JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
            return avatorLabelIcon;
        }
        if (user.get(0).getAvatarType().equals("A")) {
            avatorLabelIcon = new ImageIcon("image/avatar_boy1.png");
        } else if (user.get(0).getAvatarType().equals("B")) {
            avatorLabelIcon = new ImageIcon("image/avatar_boy2.png");
        } else if (user.get(0).getAvatarType().equals("C")) {
            avatorLabelIcon = new ImageIcon("image/avatar_girl1.png");
        } else if (user.get(0).getAvatarType().equals("D")) {
            avatorLabelIcon = new ImageIcon("image/avatar_girl2.png");
        }
        return avatorLabelIcon;
    }
}
