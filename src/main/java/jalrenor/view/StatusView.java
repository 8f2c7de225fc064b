/*
 * Builds an absolutely positioned status screen with four parts: a top strip holding the user's
 * avatar, a dream drop-down and a guide character; a two-by-three grid of six per-parameter
 * tables; a radar chart of the six user parameters; and a table listing the same six values.
 * initComponents assembles these parts in a fixed order. The status grid reads the selected dream
 * from the combo box built inside the top strip, and the radar table reads paramList, which this
 * class never assigns. Subclasses supply the combo model, the parameter names and definitions, the
 * table rows and the mouse and item handlers, and every interactive part reports to this object.
 * User data always comes from the first record UserInfoDao returns.
 */
package jalrenor.view;

import jalrenor.common.AppException;
import jalrenor.db.AimDao;
import jalrenor.db.DreamDao;
import jalrenor.db.MilestoneDao;
import jalrenor.db.ParameterDao;
import jalrenor.db.UserInfoDao;
import jalrenor.db.YarukimeDao;
import jalrenor.model.Dream;
import jalrenor.model.Parameter;
import jalrenor.model.UserInfo;
import jalrenor.view.common.AppLookAndFeelUtility;
import jalrenor.view.common.BirowTableRenderer;
import jalrenor.view.common.ViewContext;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemListener;
import java.awt.event.MouseListener;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import org.jfree.chart.plot.SpiderWebPlot;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.RectangleInsets;

/**
 * The abstract hooks are called from the constructor, so a subclass's overrides run before that
 * subclass's own field initializers and constructor body; they can rely only on state this class
 * has already set.
 */
public abstract class StatusView extends AbstractPanelView
										implements MouseListener, ItemListener{

private static final long serialVersionUID = 1L;		// 逐次復元化バージョン番号

	public JPanel topPanel;				//topPanel
	
		public JPanel avatorPanel;			//アバター周り
		
		public JPanel dreamPanel;			//ゆめリスト
		
		public JPanel jalrenorPanel;			//havio先生周り,上に表示
		
	public JPanel statusPanel;			//パラメータ別テーブル周り、下に表示
	
	public JPanel laderChartPanel;
	

	// 初期表示ステータス画面
	
		public Insets insets = getInsets();
		/**
		 * Window size plus the insets, captured once when the object is created; field
		 * initializers run before the constructor body, so initComponents already sees them, and
		 * later border changes do not update them.
		 */
		public int width = ViewContext.WINDOW_WIDTH + insets.left + insets.right;
		public int height = ViewContext.WINDOW_HEIGHT + insets.top + insets.bottom; 
	
		public JLabel avator;
		public ImageIcon avatorIcon;
		public String avatorFilePath = "image/avatar_boy1.png";
	
		public JLabel avatorBalloon;			//吹き出し
		public ImageIcon avatorBalloonIcon;		//吹き出し保持
		public String avatorBalloonFilePath = "image/balloons/purple_balloon_west.png";
	
		
		public JLabel jalrenorLabel;
		public ImageIcon jalrenorIcon;
		public String jalrenorFilePath = "image/jalrenor_chan.png";
	
		public JLabel jalrenorBalloon;
		public ImageIcon jalrenorBalloonIcon;
		public String jalrenorBalloonFilePath = "image/balloons/havioballoon_middle.png";
		
		public JLabel jalrenorComment;
		
		public JLabel back;
		public ImageIcon backIcon;
		/**
		 * Loaded in setBackIcon alongside backIcon, but only backIcon is applied there.
		 */
		public ImageIcon backFocusedIcon;
		public String backIconPath = "image/back_icon.png";
		public String backFocusedIconPath = "image/back_icon_selected.png";
		
		public DreamDao dDao;
		public AimDao aDao;
		public MilestoneDao mDao;
		public YarukimeDao yDao;
		public ParameterDao pDao;
		
		/**
		 * Both start empty when the dream panel is first built.
		 */
		public List<Dream> dreamList;
		public Vector<String> dreamData;
	
		
	// ゆめリスト
	public JComboBox dreamCombo;
	public DefaultComboBoxModel model;
		
	// ステータスのテーブル
	public JTable[] parameterTable;
	public JScrollPane[] paramTableScrollPane;
	public JPanel[] parameterPanel;
	public JLabel[] paramLabel;
	public String[] paramName;
	public JLabel[] paramDefinition;
	public JScrollPane paramPane;
	/**
	 * setLaderTableData reads entries 0 to 5 by index and no method here assigns this list, so it
	 * must hold at least six Parameters before getLaderTablePanel runs inside initComponents.
	 */
	public List<Parameter> paramList;
	public DefaultTableModel[] tableModel;
	/**
	 * These header texts are also the identifiers setParameterTable passes to getColumn, so
	 * changing one changes the lookup key as well.
	 */
	public String[] ColumnName = { "やるきめ", "期限/頻度", "経験値"};
	
	// ラーダーチャート
	public JLabel lader;
	public ImageIcon laderIcon;
	public JLabel totalPoint;
	/**
	 * Replaced on every repaint of the radar panel; its position and size place the chart
	 * rectangle and the total text.
	 */
	public ClickableImage laderImage;
	
	public JPanel laderTablePanel;
	public JScrollPane laderTableScrollPane;
	public DefaultTableModel laderTableModel;
	public JTable laderTable;
	
	/**
	 * Overwritten with the first user record both by the radar paint and by setLaderTableData.
	 */
	protected UserInfo userInfo;
	/**
	 * Copied from the combo box once, in getStatusPanel, and then handed to setTableData.
	 */
	public String dreamName;	// ゆめリストで現在選ばれているゆめ名

	public JLabel dream;			//ゆめリストとドロップダウン
	
	
	/** コンストラクタ */
	public StatusView(){
		// The whole build, including every subclass hook, happens during construction.
		this.initComponents();
	}

	public void initComponents() {
		// Null layout: each child is placed by setBounds, so the preferred sizes set later matter
		// only inside the child panels.
		this.setLayout(null);
		
		// Must come first: building it creates dreamCombo, which getStatusPanel reads.
		this.topPanel = this.getTopPanel();
		this.topPanel.setBounds(    30,                0, width - 50,    height / 3);
		
		this.statusPanel = this.getStatusPanel();
		// The grid starts where the top strip ends, at height/3, and spans 3/5 of the height, so
		// both strips together cover 14/15 of it; for a height of 750 that is 250 plus 450.
		this.statusPanel.setBounds( 15, 					  height / 3,  width * 5/7,  height * 3/5);
		
		this.laderChartPanel = this.getLaderChartPanel();
		// The radar chart and its table use fixed pixel bounds on the right, independent of the
		// window size.
		this.laderChartPanel.setBounds(750,250,250,200);
		this.laderChartPanel.addMouseListener(this);
		
		// Built after the status grid, so the subclass hooks that set paramName have already run
		// when its rows are filled.
		this.laderTablePanel = this.getLaderTablePanel();
		this.laderTablePanel.setBounds(710,450,340,300);
		this.laderTablePanel.addMouseListener(this);
		
		
		this.add(this.topPanel);
		this.add(this.statusPanel);
		this.add(this.laderChartPanel);
		
		// Creates back before it is added; Container.add throws NullPointerException for a null
		// component.
		setBackIcon();
		this.add(this.back);
		this.add(this.laderTablePanel);
		
		this.setSize(width, height);
	}
	
	private void setBackIcon() {
		this.backIcon = new ImageIcon(this.backIconPath);
		this.backFocusedIcon = new ImageIcon(this.backFocusedIconPath);
		
		this.back=new JLabel();
		this.back.setIcon(this.backIcon);
		this.back.setBounds(850, 630, 150, 100);
		this.back.setOpaque(false);
		this.back.addMouseListener(this);
	}

	/**
	 * Built only when topPanel is null, so later calls return the same panel; the avatar part sits
	 * at x 0 and the guide part at x 400, both transparent.
	 */
	public JPanel getTopPanel() {
		if (this.topPanel == null) {
			this.topPanel = new JPanel();
			this.topPanel.setLayout(null);
			
			this.topPanel.add(this.getAvatorPanel());
			this.topPanel.add(this.getJalrenorPanel());
			
			this.topPanel.setPreferredSize(new Dimension(width - 50,  height / 3));
			this.topPanel.setOpaque(false);
		}
		return this.topPanel;
	}
	
	public JPanel getAvatorPanel(){
		if(this.avatorPanel == null){
			this.avatorPanel = new JPanel();
			this.avatorPanel.setLayout(null);
			
			//アバターset
			
			this.avatorIcon =this.getAvatorIcon();
			this.avator = new JLabel(this.avatorIcon);
			// getAvatorIcon can return null, which leaves this label placed but empty.
			this.avator.setBounds(2, 50, 80, 120);
			
			// 吹き出し
			avatorBalloonIcon = new ImageIcon(this.avatorBalloonFilePath);
			this.avatorBalloon = new JLabel();
			this.avatorBalloon.setIcon(this.avatorBalloonIcon);
			this.avatorBalloon.setBounds(90, 10, 350, 200);
			
			JLabel avatorComment = new JLabel();
			avatorComment.setText("のパラメータ別やるきめを見てみよう");
			avatorComment.setFont(AppLookAndFeelUtility.NORMAL_FONT);
			// Sits under the dream panel (y 70, height 30); the label centres its text vertically
			// in the band from y 65 to 165.
			avatorComment.setBounds(170, 65, 250, 100);
			
			// ゆめリスト
			dreamPanel = getDreamPanel();
			dreamPanel.setOpaque(false);
			dreamPanel.setBounds(120 ,70, 300, 30);
			
			// Swing paints earlier children over later ones, so the balloon, added last, lies
			// beneath the avatar, the combo and the comment.
			this.avatorPanel.add(this.avator);
			this.avatorPanel.add(dreamPanel);
			this.avatorPanel.add(avatorComment);
			this.avatorPanel.add(avatorBalloon);
			
			this.avatorPanel.setOpaque(false);
			this.avatorPanel.setBounds(0,0,600,300);
		}
		
		return this.avatorPanel;
	}
	
	/**
	 * Builds the combo box once, with this object as item and mouse listener. The add call is
	 * outside the null check, so each call re-adds the same combo box; Swing moves an existing
	 * child to the end rather than duplicating it.
	 */
	public JPanel getDreamPanel(){
		if(dreamPanel == null){
			dreamPanel = new JPanel();
			FlowLayout layout = new FlowLayout();
			layout.setAlignment( FlowLayout.CENTER );
			dreamPanel.setLayout( layout );
			
			dreamList = new ArrayList<Dream>();
			dreamData = new Vector<String>();
			dreamCombo = new JComboBox();
			dreamCombo.addItemListener(this);
			dreamCombo.addMouseListener(this);
			// The subclass's model supplies the entries whose selected item later becomes
			// dreamName.
			dreamCombo.setModel(getDreamComboModel());
			
			
		}
		dreamPanel.add(dreamCombo);
		return dreamPanel;
		
	}
	
	
	public abstract ComboBoxModel getDreamComboModel();
	
	
	/**
	 * Built only when jalrenorPanel is null; the comment, balloon and character are added in that
	 * order, so the character is painted beneath the balloon where their bounds overlap (x 480 to
	 * 540).
	 */
	public JPanel getJalrenorPanel(){
		if(this.jalrenorPanel == null){
			this.jalrenorPanel = new JPanel();
			
			this.jalrenorPanel.setLayout(null);
			
			jalrenorIcon = new ImageIcon(jalrenorFilePath);
			jalrenorLabel = new JLabel(jalrenorIcon);
			jalrenorLabel.setBounds(480 , 20, 80, 150);
			
			
			// 吹き出し
			
			jalrenorBalloonIcon = new ImageIcon(jalrenorBalloonFilePath);
			jalrenorBalloon = new JLabel();
			jalrenorBalloon.setIcon(jalrenorBalloonIcon);
			jalrenorBalloon.setBounds(40 , 10, 500, 200);
			
			// havioアドバイステキスト
			jalrenorComment = new JLabel();
			jalrenorComment.setText("パラメータバランスをチェック！");
			jalrenorComment.setFont(AppLookAndFeelUtility.NORMAL_FONT);
			// The text is centred within its 300-pixel-wide bounds at x 65, which places it inside
			// the balloon drawn from x 40.
			jalrenorComment.setHorizontalAlignment(SwingConstants.CENTER);
			jalrenorComment.setBounds(65 ,80, 300, 50);
			
			jalrenorPanel.add(jalrenorComment);
			jalrenorPanel.add(jalrenorBalloon);
			jalrenorPanel.add(jalrenorLabel);
			this.jalrenorPanel.setOpaque(false);
			this.jalrenorPanel.setBounds(400,0,700,350);
		}
		
		return this.jalrenorPanel;
	}
	
	
	/**
	 * Unlike the other getters, this rebuilds the panel on every call. It needs dreamCombo to
	 * exist, and it needs setParameterName to fill all six paramDefinition slots, because only the
	 * arrays are created here.
	 */
	public JPanel getStatusPanel() {
			this.statusPanel = new JPanel();
			// Six panels fill the grid row by row, the first three on top.
			this.statusPanel.setLayout(new GridLayout(2, 3));

			statusPanel.setPreferredSize(new Dimension(width * 5 / 7, height * 3 / 5));
			
			// The cast needs the model's items to be Strings; with no selection the value is null
			// and is passed on as is.
			this.dreamName = (String) dreamCombo.getSelectedItem();	// ゆめリスト
			
			this.paramDefinition = new JLabel[6];
			this.paramLabel = new JLabel[6];
			
			setParameterPanel();
			
			for (int i = 0; i < 6; i++) {
				this.statusPanel.add(this.parameterPanel[i]);
			}

			this.statusPanel.setOpaque(false);	
			return this.statusPanel;
	}

	// 各パラメータの表サイズとか
	
	public void setParameterPanel() {

			// setParameterName must run before the loop because the labels use paramName;
			// setParameterTable must also run first because the loop adds its scroll panes.
			this.parameterPanel = new JPanel[6];
			this.setParameterName();	// パラメータ名を設定
			this.setParameterTable();
			
			
			for (int i = 0; i < 6; i++) {
					
				this.parameterPanel[i] = new JPanel();
				
				parameterPanel[i].setPreferredSize(new Dimension(width * 5 / 22, height * 3 / 10));

				this.paramLabel[i] = new JLabel(paramName[i]);	//設定したパラメータ名で各テーブルのラベルを設定
				this.paramLabel[i].addMouseListener(this);
				// If this named font is not installed, Java substitutes a default logical font.
				this.paramLabel[i].setFont(new Font("HG丸ｺﾞｼｯｸM-PRO", Font.BOLD, 14));
				this.paramLabel[i].setPreferredSize(new Dimension(230, 12));
				
				// The slot is empty until the subclass fills it; an unfilled slot raises
				// NullPointerException here.
				this.paramDefinition[i].addMouseListener(this);
				this.paramDefinition[i].setFont(new Font("HG丸ｺﾞｼｯｸM-PRO", Font.BOLD, 11));
				this.paramDefinition[i].setPreferredSize(new Dimension(230, 12));
				
				this.paramTableScrollPane[i].addMouseListener(this);
				
				this.parameterPanel[i].add(this.paramLabel[i]);
				this.parameterPanel[i].add(this.paramDefinition[i]);
				this.parameterPanel[i].add(this.paramTableScrollPane[i]);
				this.parameterPanel[i].addMouseListener(this);
				this.parameterPanel[i].setOpaque(false);
			}
	}


	public void setParameterTable() {
		
		
		this.tableModel = new DefaultTableModel[6];
		this.parameterTable = new JTable[6];
		this.paramTableScrollPane = new JScrollPane[6];

		//	各パラメータに合わせて生成し、カラム名、行要素を設定する
		for (int i = 0; i < 6; i++) {
			
			// Reporting Integer for the experience column makes the row sorter compare numbers, so
			// 9 sorts before 10; compared as text, "10" would come first.
			this.tableModel[i] = new DefaultTableModel() {

				private static final long serialVersionUID = 1L;

				@Override
			    public Class<?> getColumnClass(int column){
			        if ( column == 2 ){
			            return Integer.class;
			        }else{
			            return super.getColumnClass(column);
			        }
			    }
				
			};
			tableModel[i].setColumnIdentifiers(ColumnName);
			parameterTable[i] = new JTable(tableModel[i]);
			parameterTable[i].setAutoCreateRowSorter(true);	// ソート
			parameterTable[i].setColumnSelectionAllowed(false);
			parameterTable[i].setRowSelectionAllowed(false);
			parameterTable[i].setEnabled(false);// 編集不可に
			parameterTable[i].setDragEnabled(false);
			// This renderer covers Object only; column 2 reports Integer, so JTable's own number
			// renderer draws that column instead.
			parameterTable[i].setDefaultRenderer(Object.class, new BirowTableRenderer());
			parameterTable[i].getTableHeader().setReorderingAllowed(false);
			// With auto-resize off, the preferred widths 150 + 80 + 60 = 290 pixels hold, and a
			// wider table scrolls sideways inside its pane.
			parameterTable[i].setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			TableColumn columnName = parameterTable[i].getColumn(ColumnName[0]);
			columnName.setPreferredWidth(150);
			TableColumn columnLimit = parameterTable[i].getColumn(ColumnName[1]);
			columnLimit.setPreferredWidth(80);
			TableColumn columnPoint = parameterTable[i].getColumn(ColumnName[2]);
			columnPoint.setPreferredWidth(60);
			
			this.paramTableScrollPane[i] = new JScrollPane(parameterTable[i]);
			paramTableScrollPane[i].setPreferredSize(new Dimension(width * 5 / 23, height * 3 /13));
			paramTableScrollPane[i].setOpaque(false);
			
		}
		// Runs after all six models exist, handing the subclass the dream name taken in
		// getStatusPanel.
		this.setTableData(this.dreamName);	// 各パラメータの表にデータを設定
		
	} 
	
	public abstract void setTableData(String dreamName);
	
	public abstract void setParameterName();	// 各パラメータの名前を設定
	
	
	 /**
	  * Creates a new panel on each call; its paint override draws the chart straight onto the
	  * Graphics and rereads the first user record every time it paints.
	  */
	 public JPanel getLaderChartPanel() {
		 
		 	laderChartPanel = new JPanel(){
				private static final long serialVersionUID = 1L;
				public void paint(Graphics g) {
				     //Graphics2D にダウンキャストする
				     Graphics2D g2 = (Graphics2D) g;
				     try {
					        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
					        UserInfoDao userInfoDao = new UserInfoDao();
					        // An empty record list throws IndexOutOfBoundsException here, which
					        // the catch, handling only AppException, does not stop.
					        userInfo = userInfoDao.getAllRecords().get(0);
				
					        // The plot reads the dataset when drawn, so values added after this
					        // line still appear.
					        SpiderWebPlot plot = new SpiderWebPlot(dataset);

					        laderImage = new ClickableImage("image/radar_dummy.png", 0, 0, ObjectType.RADAR, "image/radar_dummy.png");
					        
					        // 最大値をとる.(最大値が変わるたびに、maxを変更)
					        int max = 0;
					        int[] point = new int[]{ userInfo.getParameter1(),
							        		userInfo.getParameter2(),
							        		userInfo.getParameter3(),
							        		userInfo.getParameter4(),
							        		userInfo.getParameter5(),
							        		userInfo.getParameter6() };
					        
					        // max ends at the largest of the six values; for 10, 40 and 25 it
					        // becomes 40, and the axis limit set below becomes 48, leaving
					        // headroom. Values of zero or less never raise it.
					        for (int i = 0; i < 6; i++) {
					        	// The series key is the user's name and the category keys are the
					        	// paramName entries; two equal names would share one spoke, with
					        	// the later value replacing the earlier one.
					        	dataset.addValue(point[i], userInfo.getName(), paramName[i]);
					        	if(point[i]>max){ max = point[i];};
							}

					        // I'm going to set the maximum value
					        plot.setMaxValue(max*1.2);

					        // Margin setting
					        plot.setInsets(new RectangleInsets(0, 0, 10, 0));

					        // Setting of border rectangle
					        Rectangle2D.Double area = new Rectangle2D.Double(laderImage.getPosX()-40, laderImage.getPosY(),
					        													laderImage.getWidth()+150, laderImage.getHeight()-40);

					        // Write total attainment level to the lower right
					        String gokei = "総経験値：" + userInfo.getExpValue();
					        
					        // Drawn with the Graphics' current font before the plot, so the label
					        // font set on the plot below does not affect this text.
					        g2.drawString(gokei, laderImage.getPosX()+75, laderImage.getPosY()+170);

					        // フォント
					        plot.setLabelFont(new Font("HG丸ｺﾞｼｯｸM-PRO", Font.PLAIN, 10));
					        plot.setOutlineVisible(false);

					        // 図形描画
					        plot.draw(g2, area, null, null, null);

				     	} catch (AppException e) {
				     		// A failed read only prints the stack trace, and nothing from this
				     		// paint reaches the screen.
				     		e.printStackTrace();
				     		
				     	}

				}
				
				
			};

		this.laderIcon = new ImageIcon("image/LaderChart.png");	
		this.lader = new JLabel(this.laderIcon);
		this.lader.setOpaque(false);
		this.lader.addMouseListener(this);
		laderChartPanel.add(this.lader);
		laderChartPanel.setOpaque(false);	
		
		return laderChartPanel;
	}
	 
	 /**
	  * Three columns with fixed widths of 45 + 100 + 60 = 205 pixels fit inside the 210-pixel-wide
	  * scroll pane.
	  */
	 private JPanel getLaderTablePanel(){
		 	laderTablePanel = new JPanel();
			laderTableModel = new DefaultTableModel() {
				private static final long serialVersionUID = 1L;
	
					@Override
				    public Class<?> getColumnClass(int column){
				        if ( column == 2 ){
				            return Integer.class;
				        }else{
				            return super.getColumnClass(column);
				        }
				    }
			};
			
			String[] columnNames = { "No.", "パラメータ名", "経験値"};
			laderTableModel.setColumnIdentifiers(columnNames);
			laderTable = new JTable(laderTableModel);
			laderTable.setAutoCreateRowSorter(true);
			laderTable.setColumnSelectionAllowed(false);
			laderTable.setRowSelectionAllowed(false);
			laderTable.setEnabled(false);
			laderTable.setDragEnabled(false);
			laderTable.setDefaultRenderer(Object.class, new BirowTableRenderer());
			laderTable.getTableHeader().setReorderingAllowed(false);
			laderTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);	// ロックをかけるためOFF、手動でカラムの幅を設定
			laderTable.addMouseListener(this);
			
			// カラムの幅
			TableColumn columnNum = laderTable.getColumn(columnNames[0]);
			columnNum.setPreferredWidth(45);
			TableColumn columnName = laderTable.getColumn(columnNames[1]);
			columnName.setPreferredWidth(100);
			TableColumn columnPoint = laderTable.getColumn(columnNames[2]);
			columnPoint.setPreferredWidth(60);
			
			// Fills the rows before the table is wrapped in its scroll pane; this is the step that
			// needs paramList.
			this.setLaderTableData();
			
			
			laderTableScrollPane = new JScrollPane(laderTable);
			laderTableScrollPane.setPreferredSize(new Dimension(210, 150));
			laderTableScrollPane.setOpaque(false);
			laderTableScrollPane.addMouseListener(this);
			
			laderTablePanel.add(laderTableScrollPane);
			laderTablePanel.setOpaque(false);
			
			return laderTablePanel;
	 }
	 
	 
	/**
	 * Rebuilds all six rows from the first user record. Each row holds its number, the name of the
	 * paramList entry at that index and the matching parameter value; for example, row 3 holds 3,
	 * the name of paramList.get(2) and getParameter3().
	 */
	protected void setLaderTableData() {
		
		List<List<Object>> tableDatas = new ArrayList<List<Object>>();
		
		UserInfoDao userInfoDao = new UserInfoDao();
		
		try {
			// If this fails the error is shown and the table keeps its rows.
			userInfo = userInfoDao.getAllRecords().get(0);
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
			return;
		}
		
		int[] point = new int[]{ userInfo.getParameter1(),
				userInfo.getParameter2(),
				userInfo.getParameter3(),
				userInfo.getParameter4(),
				userInfo.getParameter5(),
				userInfo.getParameter6() };
		
		for (int i = 0; i < 6; i++) {
			List<Object> row = new ArrayList<Object>();
			row.add(i+1);
			row.add(paramList.get(i).getName());
			row.add(point[i]);
			tableDatas.add(row);
		}
		
		// 既存の行を削除してから新しいデータを追加
		this.laderTableModel = (DefaultTableModel)this.laderTable.getModel();
		// Removes from the last index down so the remaining indices stay valid; with 6 rows it
		// removes 5, 4, and so on to 0.
		for (int i = laderTableModel.getRowCount(); i > 0 ; i--) {
			laderTableModel.removeRow(i-1);
		}
		for (List<Object> row : tableDatas) {
			Vector<Object> rowData = new Vector<Object>(row);
			laderTableModel.addRow(rowData);
		}
		this.laderTable.setModel(laderTableModel);
	}
	 
	 /**
	  * Maps the first user's avatar type A, B, C or D to the boy1, boy2, girl1 or girl2 image. A
	  * null type throws NullPointerException at the first equals, and an empty list throws
	  * IndexOutOfBoundsException.
	  */
	 public ImageIcon getAvatorIcon(){
		 	
		 ImageIcon avatorLabelIcon = null;
		 UserInfoDao userInfoDao = new UserInfoDao();
		 List<UserInfo> user = null;
		 try {
			user = userInfoDao.getAllRecords();
		} catch (AppException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, e.getErrorCode(), e.getErrorCode(), JOptionPane.ERROR_MESSAGE);
			return avatorLabelIcon;
		}
		 // A user list that failed to load shows the error and returns a null icon, as does any type
		 // other than A to D.
		 if(user.get(0).getAvatarType().equals("A")){
			 avatorLabelIcon = new ImageIcon("image/avatar_boy1.png");
		 }else if(user.get(0).getAvatarType().equals("B")){
			 avatorLabelIcon = new ImageIcon("image/avatar_boy2.png");
		 }else if(user.get(0).getAvatarType().equals("C")){
			 avatorLabelIcon = new ImageIcon("image/avatar_girl1.png");
		 }else if(user.get(0).getAvatarType().equals("D")){
			 avatorLabelIcon = new ImageIcon("image/avatar_girl2.png");
		 }
		 return avatorLabelIcon;
	 }
	 
}
