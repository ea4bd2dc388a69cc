/*
 * Turns permission entries into menu entries. MatchEnum ties each module code to a window ID, and
 * logoList ties each window ID to a drawable icon. The constructor fills logoList, and both list
 * builders search it. getPowerListNew keeps only the eight module codes, while getPowerListFor4s
 * builds entries from parallel name and window-ID arrays.
 */
package com.sysanex.decoration.configuration;

import bean.Auths;

import com.sysanex.decoration.R;
import com.sysanex.decoration.beans.GetAuthsBean;

import java.util.ArrayList;
import java.util.List;

public class PowersConfiguration {

    /**
     * Action permission codes, each string equal to its field name; no method in this class reads
     * them.
     */
    public static String EDITCUSTOMER="EDITCUSTOMER";//编辑客户
    public static String ADDFOLLOWUP="ADDFOLLOWUP";//添加跟进
    public static String UPLOADCONTRACT="UPLOADCONTRACT";//上传合同
    public static String ACCEPTANCE="ACCEPTANCE";//验收
    public static String CONDIARY="CONDIARY";//施工日志
    public static String EDITCONTRACT="EDITCONTRACT";//编辑合同
    public static String CONSIGN="CONSIGN";//委托
    public static String TOSIGNACONTRACT="TOSIGNACONTRACT";//签单合同
    public static String ASSIGNEDUSER = "ASSIGNEDUSER";//人员分配

    /**
     * Each constant's name is a module code and its value is a window ID. Lookups go by name, so
     * the declaration order, which puts 104 before 103, has no effect.
     */
    public enum MatchEnum {   //模块配置
        APPMSGMGR(100),//首页
        APPINTENTLIST(101),//意向客户管理
        APPSIGNLIST(102),//签约客户管理
        APPACCMGR(104),//装修验收
        APPCONDYNAMIC(103),//装修动态
        APPFEEDBACK(105),//问题反馈
        APPUSERCENTER(106),//个人中心
        APPSTATISTICS(107);//业务统计
        private MatchEnum(int value){
            this._value=value;
        }
        private int _value;
        public int value(){
            return this._value;
        }
    }
    /**
     * This is an inner, non-static class, so it can only be created through a PowersConfiguration
     * instance, as the constructor does; Logo holds a drawable resource ID.
     */
    public class MenuLogo {
        public int windowID;
        public int Logo;

        public MenuLogo(int wid,int logo) {
            windowID = wid;
            Logo = logo;
        }
    }
    public static class Matching {
        public int windowID;
        public String powerName;
    }
    /**
     * Holds eight entries, one for each MatchEnum value.
     */
    public List<MenuLogo> logoList=new ArrayList();

    public PowersConfiguration() {
        try {
            logoList.add(new MenuLogo(MatchEnum.APPINTENTLIST.value(), R.drawable.icon_yxkh));//意向客户管理
            logoList.add(new MenuLogo(MatchEnum.APPSIGNLIST.value(), R.drawable.icon_qykh));//签约客户管理
            logoList.add(new MenuLogo(MatchEnum.APPMSGMGR.value(), R.drawable.icon_im));//首页
            logoList.add(new MenuLogo(MatchEnum.APPCONDYNAMIC.value(), R.drawable.icon_zxdt));//装修动态
            logoList.add(new MenuLogo(MatchEnum.APPACCMGR.value(), R.drawable.icon_yanshou));//装修验收
            logoList.add(new MenuLogo(MatchEnum.APPFEEDBACK.value(), R.drawable.icon_wtfk));//问题反馈

            logoList.add(new MenuLogo(MatchEnum.APPUSERCENTER.value(), R.drawable.icon_grzx));//个人中心
            logoList.add(new MenuLogo(MatchEnum.APPSTATISTICS.value(), R.drawable.icon_tongji));//业务统计
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	/**
	 *  获取权限列表
	 */
    public List<Auths> getPowerListNew(List<GetAuthsBean.Auths> list){
    	// The accepted codes are exactly the eight MatchEnum names, so every kept entry finds a
    	// window ID below; any other code, such as EDITCUSTOMER, and a null code are skipped.
    	List<String> nameList = new ArrayList<>();
    	nameList.add("APPMSGMGR");//首页
    	nameList.add("APPSIGNLIST");//签约客户管理
    	nameList.add("APPINTENTLIST");//意向客户管理
    	nameList.add("APPCONDYNAMIC");//装修动态
    	nameList.add("APPACCMGR");//装修验收
    	nameList.add("APPUSERCENTER");//个人中心
    	nameList.add("APPFEEDBACK");//问题反馈
    	nameList.add("APPSTATISTICS");//业务统计
    	List<Auths> listPowers =new ArrayList();
		try {
			List<Matching> matchList = new ArrayList<Matching>();
			for (MatchEnum me : MatchEnum.values()) {
				Matching m = new Matching();
				m.windowID = me.value();
				m.powerName = me.name();
				matchList.add(m);
			}
			// Output keeps the input order, and a duplicated code gives two entries. An exception
			// from a null list or a null item is caught, and the entries built so far are
			// returned; a null list therefore gives an empty list.
			for (int i=0;i<list.size();i++) {
				GetAuthsBean.Auths auth = list.get(i);
				if(nameList.contains(auth.getCode())){
					Auths authDBInfo = new Auths();
					authDBInfo.setName(auth.getName());
					authDBInfo.setCode(auth.getCode());
					// Worked case: code APPSIGNLIST matches the constant whose value is 102, so
					// windowID becomes 102, which then picks up the icon_qykh logo below.
					for (Matching m : matchList) {
						if (authDBInfo.getCode().equals(m.powerName)) {
							authDBInfo.setWindowID(m.windowID);
						}
					}
					for (MenuLogo m : logoList) {
						if (authDBInfo.getWindowID() == m.windowID)
							authDBInfo.setMenuLogo(m.Logo);
					}
					listPowers.add(authDBInfo);
				}
			}
		} catch (Exception e) {
		}
		
    	return listPowers;
    }
    
    /**
     * Pairs Name[i] with WindowID[i]. WindowID must be at least as long as Name, otherwise an
     * ArrayIndexOutOfBoundsException is thrown; any extra IDs are ignored.
     */
    public List<Auths> getPowerListFor4s(String[] Name,int[] WindowID){
    	List<Auths> list =new ArrayList();
    	for (int i=0;i<Name.length;i++){
			Auths power =new Auths();
			String powerName =Name[i];
			// The name goes into the description only, and no name or code is set.
			power.setDescription(powerName);
			power.setWindowID(WindowID[i]);
        	// For example, an ID of 104 matches the icon_yanshou entry, while an ID such as 1
        	// matches no entry, so no logo is set.
        	for (MenuLogo m:logoList)
        	{
        		if(WindowID[i]==m.windowID)
        		 	power.setMenuLogo(m.Logo);
        	}
    		list.add(power);
		}
    	return list;
    }

}
