/*
 * Runs the settings screen on top of the layout inherited from SettingView. init loads the stored
 * user record and six parameters into the form, and the four avatar handlers keep selectedAvator
 * in step with the highlighted icon. okClicked validates the form through checkInputInfo, removes
 * spaces, saves the parameters through SettingController and the first user record through
 * UserInfoDao, then returns to the main panel. When the screen was opened for first boot,
 * LoginController.firstBoot and FirstBootController.firstBoot also run, after a successful save
 * and before the panel switch.
 */
package jalrenor.view.controller;

import jalrenor.common.AppException;
import jalrenor.controller.FirstBootController;
import jalrenor.controller.LoginController;
import jalrenor.controller.SettingController;
import jalrenor.db.UserInfoDao;
import jalrenor.model.Parameter;
import jalrenor.model.UserInfo;
import jalrenor.validater.Validation;
import jalrenor.view.SettingView;

import java.awt.event.MouseEvent;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.swing.JOptionPane;

public class SettingViewController extends SettingView{

	/**
	 * Frame whose content panel is replaced when leaving this screen, both by the back button and
	 * after a successful save.
	 */
	FrameViewController frameViewController;

	/**
	 * Holds one of "A" to "D", set in init from the stored avatar type and by each avatar click
	 * handler, and written into UserInfo on OK. If the stored type matches none of the four
	 * letters, it stays null until the user clicks an avatar.
	 */
	private String selectedAvator;

	/**
	 * isFirstBoot is passed to SettingView before init runs, so the base layout is built for the
	 * first-boot case before the fields are filled.
	 */
	public SettingViewController(FrameViewController frameViewController, boolean isFirstBoot) {
		super(isFirstBoot);
		this.frameViewController = frameViewController;
		this.init();
	}

	/**
	 * Fills the inherited form fields from storage. An early return on a null user record also
	 * skips the parameter fields, the comment label and the contact label, so the form stays at
	 * its base layout.
	 */
	private void init() {

		SettingController settingController = new SettingController();

		/*
		 * 最初にセッティング情報の読み込み
		 */
		UserInfo userInfo = settingController.getUserInfo();
		// 読めなかったときはgetUserInfoがエラーを出したので、何も入れない
		if (userInfo == null) {
			return;
		}
		nameTextField.setText(userInfo.getName());
		anshoubangouPassField.setText(userInfo.getPassword());
		anshouAgainPassField.setText(userInfo.getPassword());
		twiAccountTextField.setText(userInfo.getTwitterID());
		twiPasswordPassField.setText(userInfo.getTwitterPass());
		// Letters map to labels as A to boy1, B to boy2, C to girl1 and D to girl2. Only the
		// matching label gets its selected icon here; the other three keep the icons set by the
		// base layout.
		if(userInfo.getAvatarType().equals("A")){
			avatarBoy1Label.setIcon(avatarBoy1SelectedLabelIcon);
			this.selectedAvator = "A";
		}else if(userInfo.getAvatarType().equals("B")){
			avatarBoy2Label.setIcon(avatarBoy2SelectedLabelIcon);
			this.selectedAvator = "B";
		}else if(userInfo.getAvatarType().equals("C")){
			avatarGirl1Label.setIcon(avatarGirl1SelectedLabelIcon);
			this.selectedAvator = "C";
		}else if(userInfo.getAvatarType().equals("D")){
			avatarGirl2Label.setIcon(avatarGirl2SelectedLabelIcon);
			this.selectedAvator = "D";
		}

		// Indexes 0 to 5 are read directly, so the list must hold at least six parameters, in the
		// same order as the six field pairs on screen.
		List<Parameter> parameterList = settingController.getParameterList();
		para1TextField.setText(parameterList.get(0).getName());
		para1expTextField.setText(parameterList.get(0).getDefinition());

		para2TextField.setText(parameterList.get(1).getName());
		para2expTextField.setText(parameterList.get(1).getDefinition());

		para3TextField.setText(parameterList.get(2).getName());
		para3expTextField.setText(parameterList.get(2).getDefinition());

		para4TextField.setText(parameterList.get(3).getName());
		para4expTextField.setText(parameterList.get(3).getDefinition());

		para5TextField.setText(parameterList.get(4).getName());
		para5expTextField.setText(parameterList.get(4).getDefinition());

		para6TextField.setText(parameterList.get(5).getName());
		para6expTextField.setText(parameterList.get(5).getDefinition());

		jalrenorComment.setText("<HTML><CENTER>あなたのこと<BR>もっと知りたいですぷー");


		// The contact label takes the mail-address property from the file. If the file cannot be
		// opened or read, the stack trace is printed and the label keeps its earlier text.
		Properties prop = new Properties();
		try {
			// Relative path, resolved against the working directory.
			try (FileInputStream propertyFile = new FileInputStream("data/property.txt")) {
				prop.load(propertyFile);
			}
			String mailAddress = prop.getProperty("mail-address");
			mailAddressLabel.setText("お問い合わせはこちらに　" + mailAddress);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	@Override
	protected void backClicked(MouseEvent e){
		// Builds a fresh main panel without saving, so edits on this screen are dropped.
		this.frameViewController.setPanel(new MainViewController(this.frameViewController));
	}

	@Override
	protected void boy1Clicked(MouseEvent e){
		// Each of the four avatar handlers resets all four icons, which leaves exactly one label
		// showing its selected icon, and records the matching letter.
		avatarBoy1Label.setIcon(avatarBoy1SelectedLabelIcon);
		avatarBoy2Label.setIcon(avatarBoy2LabelIcon);
		avatarGirl1Label.setIcon(avatarGirl1LabelIcon);
		avatarGirl2Label.setIcon(avatarGirl2LabelIcon);
		this.selectedAvator = "A";
	}

	@Override
	protected void boy2Clicked(MouseEvent e){
		avatarBoy1Label.setIcon(avatarBoy1LabelIcon);
		avatarBoy2Label.setIcon(avatarBoy2SelectedLabelIcon);
		avatarGirl1Label.setIcon(avatarGirl1LabelIcon);
		avatarGirl2Label.setIcon(avatarGirl2LabelIcon);
		this.selectedAvator = "B";
	}

	@Override
	protected void girl1Clicked(MouseEvent e){
		avatarBoy1Label.setIcon(avatarBoy1LabelIcon);
		avatarBoy2Label.setIcon(avatarBoy2LabelIcon);
		avatarGirl1Label.setIcon(avatarGirl1SelectedLabelIcon);
		avatarGirl2Label.setIcon(avatarGirl2LabelIcon);
		this.selectedAvator = "C";
	}

	@Override
	protected void girl2Clicked(MouseEvent e){
		avatarBoy1Label.setIcon(avatarBoy1LabelIcon);
		avatarBoy2Label.setIcon(avatarBoy2LabelIcon);
		avatarGirl1Label.setIcon(avatarGirl1LabelIcon);
		avatarGirl2Label.setIcon(avatarGirl2SelectedLabelIcon);
		this.selectedAvator = "D";
	}


	@Override
	protected void okClicked(MouseEvent e){

		/*
		 * エラーチェックする
		 */
		if(!this.checkInputInfo()){
			return;
		}

		String para1String = para1TextField.getText();
		para1String = para1String.replace(" ", "");
		para1String = para1String.replace("\u3000", "");
		String para2String = para2TextField.getText();
		para2String = para2String.replace(" ", "");
		para2String = para2String.replace("\u3000", "");
		String para3String = para3TextField.getText();
		para3String = para3String.replace(" ", "");
		para3String = para3String.replace("\u3000", "");
		String para4String = para4TextField.getText();
		para4String = para4String.replace(" ", "");
		para4String = para4String.replace("\u3000", "");
		String para5String = para5TextField.getText();
		para5String = para5String.replace(" ", "");
		para5String = para5String.replace("\u3000", "");
		String para6String = para6TextField.getText();
		para6String = para6String.replace(" ", "");
		para6String = para6String.replace("\u3000", "");

		String para1expText = para1expTextField.getText();
		para1expText = para1expText.replace(" ", "");
		para1expText = para1expText.replace("\u3000", "");
		String para2expText = para2expTextField.getText();
		para2expText = para2expText.replace(" ", "");
		para2expText = para2expText.replace("\u3000", "");
		String para3expText = para3expTextField.getText();
		para3expText = para3expText.replace(" ", "");
		para3expText = para3expText.replace("\u3000", "");
		String para4expText = para4expTextField.getText();
		para4expText = para4expText.replace(" ", "");
		para4expText = para4expText.replace("\u3000", "");
		String para5expText = para5expTextField.getText();
		para5expText = para5expText.replace(" ", "");
		para5expText = para5expText.replace("\u3000", "");
		String para6expText = para6expTextField.getText();
		para6expText = para6expText.replace(" ", "");
		para6expText = para6expText.replace("\u3000", "");


		// Ids 1 to 6 follow the on-screen order of the field pairs, matching the indexes read in
		// init.
		List<Parameter> parameterList = new ArrayList<Parameter>();
		parameterList.add(new Parameter(1,para1String,para1expText));
		parameterList.add(new Parameter(2,para2String,para2expText));
		parameterList.add(new Parameter(3,para3String,para3expText));
		parameterList.add(new Parameter(4,para4String,para4expText));
		parameterList.add(new Parameter(5,para5String,para5expText));
		parameterList.add(new Parameter(6,para6String,para6expText));

		UserInfoDao userInfoDao = new UserInfoDao();
		List<UserInfo> userInfoList = null;

		try {
			userInfoList = userInfoDao.getAllRecords();
		} catch (AppException e1) {
			e1.printStackTrace();
			JOptionPane.showMessageDialog(null, e1.getErrorCode(), e1.getErrorCode(), JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Assumes the user table already holds at least one record and edits the first one in
		// place; if getAllRecords threw, the error was shown and nothing is saved.
		UserInfo userInfo = userInfoList.get(0);

		String nameString = nameTextField.getText();
		nameString = nameString.replace(" ", "");
		nameString = nameString.replace("\u3000", "");
		userInfo.setName(nameString);
		userInfo.setAvatarType(this.selectedAvator);

		// The confirmation field is used here; checkInputInfo has already required it to equal the
		// first PIN field.
		userInfo.setPassword(new String(anshouAgainPassField.getPassword()));

		// Unlike the name and parameters, the Twitter fields are saved without removing spaces.
		userInfo.setTwitterID(twiAccountTextField.getText());
		userInfo.setTwitterPass(new String(twiPasswordPassField.getPassword()));


		SettingController settingController = new SettingController();
		// The parameters are handed to SettingController before the user record is updated, so a
		// failed update below comes after this call has already run.
		settingController.setParameterList(parameterList);


		// A failed update shows the error instead of the success dialog below, and the screen stays.
		try {
			userInfoDao.updateRecord(userInfo);
		} catch (AppException e1) {
			e1.printStackTrace();
			JOptionPane.showMessageDialog(null, e1.getErrorCode(), e1.getErrorCode(), JOptionPane.ERROR_MESSAGE);
			return;
		}


		JOptionPane.showMessageDialog(null,"完了しました！","ほうこく",JOptionPane.INFORMATION_MESSAGE);

		// isFirstBoot is the flag inherited from SettingView that the constructor passed in; the
		// two first-boot calls run only after the save succeeded and the completion dialog was
		// closed.
		if(isFirstBoot){
			LoginController controller = new LoginController();
			controller.firstBoot();
			new FirstBootController().firstBoot();
		}


		frameViewController.setPanel(new MainViewController(this.frameViewController));


	}

	/**
	 * Runs every check instead of stopping at the first failure, appending one line per failed
	 * rule to message, so the user sees all problems in a single dialog. Returns true only when
	 * every check passed.
	 */
	private boolean checkInputInfo(){

		String message = "";

		String name = nameTextField.getText();
		String anshoubangou = new String(anshoubangouPassField.getPassword());
		String anshouAgain = new String(anshouAgainPassField.getPassword());
		String para1 = para1TextField.getText();
		String para2 = para2TextField.getText();
		String para3 = para3TextField.getText();
		String para4 = para4TextField.getText();
		String para5 = para5TextField.getText();
		String para6 = para6TextField.getText();
		String para1exp = para1expTextField.getText();
		String para2exp = para2expTextField.getText();
		String para3exp = para3expTextField.getText();
		String para4exp = para4expTextField.getText();
		String para5exp = para5expTextField.getText();
		String para6exp = para6expTextField.getText();
		String twitterName = twiAccountTextField.getText();
		String twitterpassStr = new String(twiPasswordPassField.getPassword());


		String[] para = new String[6];
		para[0] = para1;
		para[1] = para2;
		para[2] = para3;
		para[3] = para4;
		para[4] = para5;
		para[5] = para6;


		boolean rs = true;
		Validation validation = new Validation();

		// Applies the banned-character check to all seventeen input values, including both PIN
		// fields and both Twitter fields.
		if(!validation.validateCharBanned(name)
				|| !validation.validateCharBanned(anshoubangou)
				|| !validation.validateCharBanned(anshouAgain)
				|| !validation.validateCharBanned(para1)
				|| !validation.validateCharBanned(para2)
				|| !validation.validateCharBanned(para3)
				|| !validation.validateCharBanned(para4)
				|| !validation.validateCharBanned(para5)
				|| !validation.validateCharBanned(para6)
				|| !validation.validateCharBanned(para1exp)
				|| !validation.validateCharBanned(para2exp)
				|| !validation.validateCharBanned(para3exp)
				|| !validation.validateCharBanned(para4exp)
				|| !validation.validateCharBanned(para5exp)
				|| !validation.validateCharBanned(para6exp)
				|| !validation.validateCharBanned(twitterName)
				|| !validation.validateCharBanned(twitterpassStr)){
			message += "特殊な文字は使っちゃダメだよ\n";
			rs = false;
		}

		// The name and the six descriptions must each be 1 to 20 characters long, so an empty
		// value fails too. The Twitter fields get no length check.
		if(!validation.validateLength(name, 1, 20)
				|| !validation.validateLength(para1exp, 1, 20)
				|| !validation.validateLength(para2exp, 1, 20)
				|| !validation.validateLength(para3exp, 1, 20)
				|| !validation.validateLength(para4exp, 1, 20)
				|| !validation.validateLength(para5exp, 1, 20)
				|| !validation.validateLength(para6exp, 1, 20)){
			message += "名前とパラメータの説明は20文字以内で全部入力してね\n";
			rs = false;
		}

		// Each of the six parameter names must be 1 to 7 characters long; for example, an empty
		// name or an 8-character name adds this message.
		if(!validation.validateLength(para1, 1, 7)
				|| !validation.validateLength(para2, 1, 7)
				|| !validation.validateLength(para3, 1, 7)
				|| !validation.validateLength(para4, 1, 7)
				|| !validation.validateLength(para5, 1, 7)
				|| !validation.validateLength(para6, 1, 7)){
			message += "パラメータ名は7文字以内で全部入力してね\n";
			rs = false;
		}


		// Equality of the two PINs is checked only when the first one passes isPass, so at most
		// one PIN message is added.
		if(!validation.isPass(anshoubangou)){
			message += "暗証番号は半角の数字で4桁だよ\n";
			rs = false;
		}else{
			if(!validation.isEqual(anshoubangou, anshouAgain)){
				message += "２つの暗証番号が一致しないよ。\n";
				rs = false;
			}
		}

		// Compares every pair i<j among the six names, which is 15 pairs; for example, equal
		// values at para[1] and para[4] are caught at i=1, j=4. The labeled break leaves both
		// loops at the first match, so the duplicate message is added at most once.
		duplicateCheck:for(int i = 0;i<5;i++){

			for(int j = i + 1;j<6;j++){
				if(validation.isEqual(para[i],para[j])){
					message += "パラメータは６つ違う項目を作ってね。\n";
					rs = false;
					break duplicateCheck;
				}
			}
		}



		// The warning dialog is shown only when at least one check failed; on success nothing is
		// shown here and okClicked goes on with the save.
		if(!rs){
			JOptionPane.showMessageDialog(null,
					message,
					"エラー",JOptionPane.WARNING_MESSAGE);
		}

		return rs;
	}


}
