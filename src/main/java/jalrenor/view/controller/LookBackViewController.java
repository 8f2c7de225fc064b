/*
 * Builds the look-back tree of past work: dreams at the top, then aims, milestones and yarukime,
 * plus repeat entries under daily or weekly yarukime. Each level reads its records through a DAO,
 * deleted ones included. Each level labels a node with name, deadline and status, marks deleted
 * records with a prefix, adds one to the shared doneCount for each completed record, and passes
 * the record's ID and node down before adding the node to its parent. The result and deadLine
 * fields carry one yarukime's status and deadline text from setDeadLine into the label built right
 * after.
 */
package jalrenor.view.controller;

import jalrenor.common.AppException;
import jalrenor.db.AimDao;
import jalrenor.db.DreamDao;
import jalrenor.db.MilestoneDao;
import jalrenor.db.RepeatYarukimeDao;
import jalrenor.db.UserInfoDao;
import jalrenor.db.YarukimeDao;
import jalrenor.model.Yarukime;
import jalrenor.view.LookBackView;
import jalrenor.view.common.AppLookAndFeelUtility;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

public class LookBackViewController extends LookBackView {

	private static final long serialVersionUID = 1L;

	FrameViewController frameViewController;

	/**
	 * Status text for the yarukime last passed to setDeadLine or setResultFreq.
	 */
	public String result;
	
	/**
	 * Deadline text for the yarukime last passed to setDeadLine; a 毎日 or 毎週 prefix marks a
	 * repeating one.
	 */
	public String deadLine;

	public LookBackViewController(FrameViewController frameViewController) {
		uDao = new UserInfoDao();
		try {
			// Only the first user record is used; if the read fails, the error is shown and the
			// label keeps its text.
			userInfo = uDao.getAllRecords().get(0);
		} catch (AppException ae){
			ae.printStackTrace();
			JOptionPane.showMessageDialog(null, ae.getErrorCode(), ae.getErrorCode(), JOptionPane.ERROR_MESSAGE);
		}
		if (userInfo != null) {
			userName.setText(userInfo.getName() + "が");
		}
		userName.setFont(AppLookAndFeelUtility.NORMAL_FONT);
		this.frameViewController = frameViewController;
	}

	@Override
	public void getDreamNodeData() {
		dDao = new DreamDao();
		try {
			// Deleted dreams are read too, so the review still lists them, shown with the (削除)
			// prefix.
			dreamList = dDao.getAllAndDeletedRecords();
			dreamNode = new DefaultMutableTreeNode[dreamList.size()];
			for (int i = 0; i < dreamList.size(); i++) {
				if (dreamList.get(i).getDeleteFlag() == 1) {
					if (dreamList.get(i).getCompleteFlag() == 0) {
						dreamNode[i] = new DefaultMutableTreeNode("(削除) " + dreamList.get(i).getName()
							+ "        " + "未");
					} else {
						dreamNode[i] = new DefaultMutableTreeNode("(削除) " + dreamList.get(i).getName()
							+ "        " + "済");
						// Completed dreams count toward doneCount whether deleted or not.
						doneCount++;
					}
				} else {
					if (dreamList.get(i).getCompleteFlag() == 0) {
						dreamNode[i] = new DefaultMutableTreeNode(dreamList.get(i).getName() + "        " +  "未");
					} else {
						dreamNode[i] = new DefaultMutableTreeNode(dreamList.get(i).getName()+ "        " + "済");
						doneCount++;
					}
				}
				// Each dream's ID and node go to getAimNode before the node joins treeNode. An
				// AppException stops the loop, but nodes already added stay in the tree.
				getAimNode(dreamList.get(i).getDreamID(), dreamNode[i]);
				treeNode.add(dreamNode[i]);
			}
		} catch (AppException ae){
			ae.printStackTrace();
		}
	}

	@Override
	public void getAimNodeData(final int ID, final DefaultMutableTreeNode tn) {
		aimDao = new AimDao();
		try {
			aimList = aimDao.getAllAndDeletedRecords(ID);
			aimNode = new DefaultMutableTreeNode[aimList.size()];
			for (int i = 0; i < aimList.size(); i++) {
				if (aimList.get(i).getDeleteFlag() == 1) {
					if (aimList.get(i).getCompleteFlag() == 0) {
						// An unfinished aim whose end-of-day deadline is already past is labelled
						// 終了 instead of 未. For a deadline of 20240315, that switch happens after
						// 23:59:59 that day.
						if ((getCalendar(aimList.get(i).getDeadline()).getTime()).compareTo(Calendar.getInstance().getTime()) < 0){
							aimNode[i] = new DefaultMutableTreeNode("(削除) " + aimList.get(i).getName()
								+ "        " + getDateString(aimList.get(i).getDeadline()) + "        " + "終了");
						} else {
							aimNode[i] = new DefaultMutableTreeNode("(削除) " + aimList.get(i).getName()
									+ "        " + getDateString(aimList.get(i).getDeadline()) + "        " + "未");						
						}
					} else {
						aimNode[i] = new DefaultMutableTreeNode("(削除) " + aimList.get(i).getName()
							+ "        " + getDateString(aimList.get(i).getDeadline())+ "        " + "済");
						// A completed aim is 済 whatever its date.
						doneCount++;
					}
				} else {
					if (aimList.get(i).getCompleteFlag() == 0) {
						if ((getCalendar(aimList.get(i).getDeadline()).getTime()).compareTo(Calendar.getInstance().getTime()) < 0){
							aimNode[i] = new DefaultMutableTreeNode(aimList.get(i).getName() + "        "
									+ getDateString(aimList.get(i).getDeadline()) + "        " + "終了");
						} else {
							aimNode[i] = new DefaultMutableTreeNode(aimList.get(i).getName() + "        "
								+ getDateString(aimList.get(i).getDeadline()) + "        " + "未");
						}
					} else {
						aimNode[i] = new DefaultMutableTreeNode(aimList.get(i).getName() + "        " 
							+ getDateString(aimList.get(i).getDeadline())+ "        " + "済");
						doneCount++;
					}
				}
				getMilestoneNode(aimList.get(i).getAimID(), aimNode[i]);
				tn.add(aimNode[i]);
			}
		} catch (AppException ae){
			ae.printStackTrace();
		}
	}

	@Override
	public void getMilestoneNodeData(final int ID, final DefaultMutableTreeNode tn) {
		mDao = new MilestoneDao();
		try {
			milestoneList = mDao.getAllAndDeletedRecords(ID);
			milestoneNode = new DefaultMutableTreeNode[milestoneList.size()];
			for (int i = 0; i < milestoneList.size(); i++) {
				if (milestoneList.get(i).getDeleteFlag() == 1) {
					if (milestoneList.get(i).getCompleteFlag() == 0) {
						// Milestones follow the same rules as aims: unfinished and past gives 終了,
						// unfinished otherwise gives 未, and completed gives 済 with one added to
						// doneCount.
						if ((getCalendar(milestoneList.get(i).getDeadline()).getTime()).compareTo(Calendar.getInstance().getTime()) < 0){
							milestoneNode[i] = new DefaultMutableTreeNode("(削除) " + milestoneList.get(i).getName()
									+ "        " + getDateString(milestoneList.get(i).getDeadline()) + "        " + "終了");
						} else {
							milestoneNode[i] = new DefaultMutableTreeNode("(削除) " + milestoneList.get(i).getName()
								+ "        " + getDateString(milestoneList.get(i).getDeadline()) + "        " + "未");
						}
					} else {
						milestoneNode[i] = new DefaultMutableTreeNode("(削除) " + milestoneList.get(i).getName()
							+ "        " + getDateString(milestoneList.get(i).getDeadline()) + "        " + "済");
						doneCount++;
					}
				} else {
					if (milestoneList.get(i).getCompleteFlag() == 0) {
						if ((getCalendar(milestoneList.get(i).getDeadline()).getTime()).compareTo(Calendar.getInstance().getTime()) < 0){
							milestoneNode[i] = new DefaultMutableTreeNode(milestoneList.get(i).getName()
									+ "        " + getDateString(milestoneList.get(i).getDeadline()) + "        " + "終了");
						} else {
							milestoneNode[i] = new DefaultMutableTreeNode(milestoneList.get(i).getName() + "        "
								+ getDateString(milestoneList.get(i).getDeadline()) + "        " + "未");
						}
					} else {
						milestoneNode[i] = new DefaultMutableTreeNode(milestoneList.get(i).getName() + "        " 
							+ getDateString(milestoneList.get(i).getDeadline())+ "        " + "済");
						doneCount++;
					}
				}
				getYarukimeNode(milestoneList.get(i).getMilestoneID(), milestoneNode[i]);
				tn.add(milestoneNode[i]);
			}
		} catch (AppException ae){
			ae.printStackTrace();
		}
	}

	@Override
	public void getYarukimeNodeData(final int ID, final DefaultMutableTreeNode tn) {
		yDao = new YarukimeDao();
		// Both fields are cleared before the loop. setDeadLine then sets both for every record, so
		// each label uses only its own record's values.
		result = "";
		deadLine = "";
		try {
			yarukimeList = yDao.getAllAndDeletedRecords(ID);
			yarukimeNode = new DefaultMutableTreeNode[yarukimeList.size()];
			for (int i = 0; i < yarukimeList.size(); i++) {
				// This call must run before the label is built, because the label reads result and
				// deadLine.
				setDeadLine(yarukimeList.get(i));
				if (yarukimeList.get(i).getDeleteFlag() == 1) {
					yarukimeNode[i] = new DefaultMutableTreeNode("(削除) " + yarukimeList.get(i).getName()
							+ "        " + deadLine + "        " + result);
				} else {
					yarukimeNode[i] = new DefaultMutableTreeNode(yarukimeList.get(i).getName() + "        " 
						+ deadLine + "        " + result);
				}
				// Only frequencies 1 and 2 produce these prefixes, so only daily and weekly
				// yarukime get their repeat entries loaded beneath them.
				if(deadLine.startsWith("毎日") || deadLine.startsWith("毎週")){
					getRepeatYarukimeNode(yarukimeList.get(i).getYarukimeID(), yarukimeNode[i]);
				}
				tn.add(yarukimeNode[i]);
			}
		} catch (AppException ae) {
			ae.printStackTrace();
		}
	}

	/**
	 * Fills deadLine and result for one yarukime. Frequency 1 or 2 goes through setResultFreq and
	 * gets a 毎日 or 毎週 prefix. Frequency 0 takes its status from the complete flag alone. Any other
	 * frequency gives 不明 for both fields.
	 */
	public void setDeadLine(final Yarukime y) {
		if (y.getFrequency() == 1) {
			setResultFreq(y);
			deadLine = "毎日" + "        " + getDateString(y.getDeadline());
		} else if (y.getFrequency() == 2) {
			setResultFreq(y);
			deadLine = "毎週" + "        " + getDateString(y.getDeadline());
		} else if (y.getFrequency() == 0) {
			if (y.getCompleteFlag() == 0) {
				result = "未";
			} else if (y.getCompleteFlag() == 1) {
				result = "済";
				doneCount++;
			}else {
				result = "不明";
			}
			deadLine = getDateString(y.getDeadline());
		} else {
			deadLine = "不明";
			result = "不明";
		}
	} 
	
	public void getRepeatYarukimeNode(final int ID, final DefaultMutableTreeNode tn){
		rDao = new RepeatYarukimeDao();
		repeatYarukimeList = new ArrayList<>();
		try {
			repeatYarukimeList = rDao.getAllRecords(ID);
			repeatYarukimeNode = new DefaultMutableTreeNode[repeatYarukimeList.size()];
			// This local result, not the field, holds each entry's status, so the parent
			// yarukime's status in the field stays unchanged.
			String result = null;
			for (int i = 0; i < repeatYarukimeList.size(); i++) {
				if(repeatYarukimeList.get(i).getCompleteFlag() == 0){
					result = "未";
				} else if(repeatYarukimeList.get(i).getCompleteFlag() == 1){
					result = "済";
					doneCount++;
				} else {
					result = "不明";
				}
				// Each repeat entry becomes a node holding only its date and status, with no name.
				repeatYarukimeNode[i] = new DefaultMutableTreeNode(getDateString(repeatYarukimeList.get(i).getDeadline()) + "        " + result);
				tn.add(repeatYarukimeNode[i]);
			}
		} catch (AppException ae) {
			ae.printStackTrace();
		}
	}

	/**
	 * For a repeating yarukime the status depends on the deadline. Before the deadline passes, an
	 * unfinished one is 継続中; after it passes, 終了. A completed one is 済 either way and adds one to
	 * doneCount, and any other flag gives 不明.
	 */
	public void setResultFreq(final Yarukime y) {
		Calendar deadline = getCalendar(y.getDeadline());
		// getCalendar sets the end of the deadline day, so a deadline of today counts as not yet
		// past all day.
		if (deadline.getTime().compareTo(Calendar.getInstance().getTime()) >= 0) {
			if (y.getCompleteFlag() == 0) {
				result = "継続中";
			} else if (y.getCompleteFlag() == 1) {
				result = "済";
				doneCount++;
			}else{
				result =  "不明";
			}
		} else{
			if (y.getCompleteFlag() == 0) {
				result = "終了";
			} else if (y.getCompleteFlag() == 1) {
				result = "済";
				doneCount++;
			}else{
				result = "不明";
			}
		}
	}

	/**
	 * Reads yyyyMMdd, for example 20240315, as 15 March 2024 at 23:59:59, the end of that day,
	 * with the month made zero-based. Any other length yields the current time.
	 */
	public Calendar getCalendar(final String deadline) {
		Calendar limit = Calendar.getInstance();
		// Only the length is checked here. An eight-character string that is not numeric makes
		// parseInt throw NumberFormatException.
		if (deadline.length() == 8) {
			limit.set(Integer.parseInt(deadline.substring(0, 4)),
					Integer.parseInt(deadline.substring(4, 6)) - 1,
					Integer.parseInt(deadline.substring(6, 8)), 23, 59, 59);
			return limit;
		}
		return limit;
	}

	/**
	 * Formats yyyyMMdd as yyyy/MM/dd, so 20240315 becomes 2024/03/15. The value 99999999 yields no
	 * date text, and any other length is returned unchanged.
	 */
	public String getDateString(final String deadLine) {
		if (deadLine.length() == 8) {
			if(deadLine.equals("99999999")){
				return "";
			} else {
				return deadLine.substring(0, 4) + "/" + deadLine.substring(4, 6)
					+ "/" + deadLine.substring(6, 8);
			}
		}
		return deadLine;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.getSource() == back) {
			// A new main panel is built on each return to the main screen.
			frameViewController.setPanel(new MainViewController(frameViewController));
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		if (e.getSource() == back) {
			// The hand cursor is set on the back button itself, taken from the event source.
			Cursor c = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
			Component comp = (Component) e.getSource();
			comp.setCursor(c);
			jalrenorComment.setText("メイン画面に戻るよ");
			back.setIcon(backFocusedIcon);
		}
	}

	@Override
	public void mouseExited(MouseEvent e) {
		// The comment text resets when the pointer leaves any watched component, while only the
		// back button swaps its icon back.
		jalrenorComment.setText("これまでの頑張りだよ");
		if (e.getSource() == back) {
			back.setIcon(backIcon);
		}
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}
}
