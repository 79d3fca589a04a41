/*
 * Static wrappers around the remote user service for session lookup, password encoding, tokens,
 * login, and creating, updating, deleting and disabling users. Each public method checks
 * ServerInfo first and then its own arguments in a fixed order. The first failure comes back as a
 * Chinese message string rather than an exception, so callers must tell error text from a real
 * result by its content. createUser and updateUser also run checkUserServerEntity over the entity,
 * then each method fetches the IUserServer.Client stub by interface class name, and
 * serverInfo.close() runs in finally on every path.
 */
package com.galveza.SDK.client;

import com.galveza.SDK.inter.IUserServer;
import com.galveza.SDK.inter.UserServerEntity;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class UserClient extends BaseClient {
	/**
	 * 
	 * @Title: getSessionById
	 * @Description: 根据sessionId获取用户session
	 * @param sessionId 用户session标识
	 * @return sessionInfo 用户Session对象
	 * @throws Exception
	 */
	public static String getSessionById(String sessionId, ServerInfo serverInfo) throws Exception {	
		try {
			if(serverInfoIsEmpty(serverInfo)){
				return "serverInfo参数有误";
			}
			
			if (StringUtils.isBlank(sessionId)) {
				return "sessionId不能为空";
			}
			IUserServer.Client client = (IUserServer.Client) serverInfo
					.getClient(IUserServer.class.getName());
			// Returns the remote string as is; any exception it raises propagates after serverInfo
			// has been closed.
			String result = client.getSessionById(sessionId);
			return result;
		} finally {
			if (serverInfo != null) serverInfo.close();
		}
	}

	/**
	 * 
	 * @Title: encodePassword
	 * @Description: 加密用户密码
	 * @param password
	 *            密码串
	 * @param userId
	 *            用户ID
	 * @return encodeStr 加密后的串
	 * @throws Exception
	 */
	public static String encodePassword(String password, String userId, ServerInfo serverInfo) throws Exception {	
		try {
			if(serverInfoIsEmpty(serverInfo)){
				return "serverInfo参数有误";
			}
			
			if (StringUtils.isBlank(password)) {
				return "password参数有误";
			}
			
			if (StringUtils.isBlank(userId)) {
				return "userId参数有误";
			}
			
			IUserServer.Client client = (IUserServer.Client) serverInfo
					.getClient(IUserServer.class.getName());
			// Both the plain password and userId are sent to the remote service; no encoding
			// happens in this method.
			String result = client.encodePassword(password, userId);
			return result;
		} finally {
			if (serverInfo != null) serverInfo.close();
		}
	}

	/**
	 * 
	 * @Title: getToken
	 * @Description: 获取登陆用户token
	 * @return token 登陆用户token
	 * @throws Exception
	 */
	public static String getToken(ServerInfo serverInfo) throws Exception {	
		try{
			if(serverInfoIsEmpty(serverInfo)){
				return "serverInfo参数有误";
			}
			
			IUserServer.Client client = (IUserServer.Client) serverInfo
					.getClient(IUserServer.class.getName());
			// Only ServerInfo is validated, since this call takes no other input.
			String result = client.getToken();
			return result;
		}finally {
			if (serverInfo != null) serverInfo.close();
		}
	}

	/**
	 * 
	 * @Title: login
	 * @Description: 用于处理登陆请求
	 * @param loginUserId
	 *            登陆用户名
	 * @param password
	 *            用户密码
	 * @param token
	 *            token唯一标识
	 * @param clientIp
	 *            访问人的IP地址
	 * @return loginResponseMessageInfo 用户登陆信息所返回的信息
	 * @throws Exception
	 */
	public static String login(String loginUserId, String password, String token, String clientIp, ServerInfo serverInfo) throws Exception {	
		try {
			if(serverInfoIsEmpty(serverInfo)){
				return "serverInfo参数有误";
			}
			
			if (StringUtils.isBlank(loginUserId)) {
				return "loginUserId参数有误";
			}
			
			if (StringUtils.isBlank(password)) {
				return "password参数有误";
			}
			
			// clientIp is checked before token even though token comes first in the parameter
			// list, so when both are blank the clientIp message is returned.
			if (StringUtils.isBlank(clientIp)) {
				return "clientIp参数有误";
			}
			
			if (StringUtils.isBlank(token)) {
				return "token参数有误";
			}
			
			IUserServer.Client loginServer = (IUserServer.Client) serverInfo
					.getClient(IUserServer.class.getName());
			String result = loginServer.login(loginUserId, password, token, clientIp);
			return result;
		} finally {
			if (serverInfo != null) serverInfo.close();
		}
	}

	/**
	 * 创建用户
	 * @param mainJob
	 * @param entId
	 * @param userServerEntity
	 * @param partJobList
	 * @return
	 * @throws Exception
	 */
	public static String createUser(Integer mainJob, String entId, UserServerEntity userServerEntity, List<Integer> partJobList, ServerInfo serverInfo) throws Exception {	
		try {
			if(serverInfoIsEmpty(serverInfo)){
				return "serverInfo参数有误";
			}
			
			// A null mainJob is rejected. For any non-null Integer, String.valueOf yields digits
			// such as "0" or "-3", so zero and negative values pass this check.
			if (mainJob == null || StringUtils.isBlank(String.valueOf(mainJob))) {
				return "mainJob参数有误";
			}
			
			if (StringUtils.isBlank(entId)) {
				return "entId参数有误";
			}
			// The entity is checked only after mainJob and entId. partJobList is never checked and
			// is passed to the server as given, null included.
			String checkMessage = checkUserServerEntity(userServerEntity);
			if(checkMessage != "correct"){
				return checkMessage;
			}
			
			IUserServer.Client client = (IUserServer.Client) serverInfo.getClient(IUserServer.class.getName());
			String result = client.createUser(mainJob, entId, userServerEntity, partJobList);
			return result;
		} finally {
			if (serverInfo != null) serverInfo.close();
		}
	}

	/**
	 * 修改用户
	 * @param mainJob
	 * @param entId
	 * @param userServerEntity
	 * @param partJobList
	 * @return
	 * @throws Exception
	 */
	public static String updateUser(Integer mainJob, String entId, UserServerEntity userServerEntity, List<Integer> partJobList, ServerInfo serverInfo) throws Exception {
		try {
			if(serverInfoIsEmpty(serverInfo)){
				return "serverInfo参数有误";
			}
			
			if (mainJob == null || StringUtils.isBlank(String.valueOf(mainJob))) {
				return "mainJob参数有误";
			}
			
			if (StringUtils.isBlank(entId)) {
				return "entId参数有误";
			}
			// Update applies the same full entity check as create, so every required field must be
			// filled even when only one is meant to change.
			String checkMessage = checkUserServerEntity(userServerEntity);
			if(checkMessage != "correct"){
				return checkMessage;
			}
			
			IUserServer.Client client = (IUserServer.Client) serverInfo.getClient(IUserServer.class.getName());
			String result = client.updateUser(mainJob, entId, userServerEntity, partJobList);
			return result;
		} finally {
			if (serverInfo != null) serverInfo.close();
		}
	}

	/**
	 * 删除用户
	 * @param userId
	 * @param loginUserId
	 * @param entId
	 * @return
	 * @throws Exception
	 */
	public static String deleteUser(String userId, String loginUserId, String entId, ServerInfo serverInfo) throws Exception {	
		try {
			if(serverInfoIsEmpty(serverInfo)){
				return "serverInfo参数有误";
			}
			
			if (StringUtils.isBlank(userId)) {
				return "userId参数有误";
			}
			
			if (StringUtils.isBlank(loginUserId)) {
				return "loginUserId参数有误";
			}
			
			if (StringUtils.isBlank(entId)) {
				return "entId参数有误";
			}
			
			IUserServer.Client client = (IUserServer.Client) serverInfo.getClient(IUserServer.class.getName());
			// userId, loginUserId and entId must all be non-blank and are passed in that order.
			String result = client.deleteUser(userId, loginUserId, entId);
			return result;
		} finally {
			if (serverInfo != null) serverInfo.close();
		}
	}

	/**
	 * 禁用用户
	 * @param userId
	 * @param entId
	 * @return
	 * @throws Exception
	 */
	public static String disableUser(String userId, String entId, ServerInfo serverInfo) throws Exception {	
		try {
			if(serverInfoIsEmpty(serverInfo)){
				return "serverInfo参数有误";
			}
			
			if (StringUtils.isBlank(userId)) {
				return "userId参数有误";
			}
			
			if (StringUtils.isBlank(entId)) {
				return "entId参数有误";
			}
			
			IUserServer.Client client = (IUserServer.Client) serverInfo.getClient(IUserServer.class.getName());
			// Only userId and entId are sent; no entity check applies to disabling.
			String result = client.disableUser(userId, entId);
			return result;
		} finally {
			if (serverInfo != null) serverInfo.close();
		}
	}

	/**
	 * Returns the message of the first failing field in the order below, or the literal "correct"
	 * when all pass. Callers compare against that literal by reference. A null userServerEntity
	 * fails the userId check.
	 */
	private static String checkUserServerEntity(UserServerEntity userServerEntity){
		if(userServerEntity == null || StringUtils.isBlank(userServerEntity.getUserId())){
			return "UserServerEntity中userId参数有误";
		}
		if(StringUtils.isBlank(userServerEntity.getPassword())){
			return "UserServerEntity中password参数有误";
		}
		if(StringUtils.isBlank(userServerEntity.getRealName())){
			return "UserServerEntity中realName参数有误";
		}
		if(StringUtils.isBlank(userServerEntity.getPinyin())){
			return "UserServerEntity中pinyin参数有误";
		}
		// This and the later == null checks reject only null, whereas the isBlank checks also
		// reject empty and whitespace-only strings.
		if(userServerEntity.getAvatar() == null){
			return "UserServerEntity中avatar参数有误";
		}
		// sex must be exactly 0 or 1; a value such as 2 returns the sex message.
		if(userServerEntity.getSex() != 0 && userServerEntity.getSex() != 1){
			return "UserServerEntity中sex参数有误";
		}
		// Fails only when both are blank: an empty email with a non-blank phone passes, and so
		// does the reverse.
		if(StringUtils.isBlank(userServerEntity.getEmail()) && StringUtils.isBlank(userServerEntity.getPhone())){
			return "UserServerEntity中email或phone参数有误";
		}
		if(userServerEntity.getLastLoginTime() == null){
			return "UserServerEntity中lastLoginTime参数有误";
		}
		if(StringUtils.isBlank(userServerEntity.getLastLoginEnterprise())){
			return "UserServerEntity中lastLoginEnterprise参数有误";
		}
		if(StringUtils.isBlank(userServerEntity.getLastLoginEnterpriseMobile())){
			return "UserServerEntity中lastLoginEnterpriseMobile参数有误";
		}
		// isAdWelcome, like verifyTwo and resetPwd below, must be 0 or 1.
		if(userServerEntity.getIsAdWelcome() != 0 && userServerEntity.getIsAdWelcome() != 1){
			return "UserServerEntity中isAdWelcome参数有误";
		}
		// BaseClient's isValidDate is given the pattern yyyy-MM-dd, so birthday is expected in a
		// form such as 1990-05-12.
		if(!isValidDate(userServerEntity.getBirthday(), "yyyy-MM-dd")){
			return "UserServerEntity中birthday参数有误";
		}
		
		if(StringUtils.isBlank(userServerEntity.getLoginUserId())){
			return "UserServerEntity中loginUserId参数有误";
		}
		if(userServerEntity.getVerifyTwo() != 0 && userServerEntity.getVerifyTwo() != 1){
			return "UserServerEntity中verifyTwo参数有误";
		}
		if(userServerEntity.getResetPwd() != 0 && userServerEntity.getResetPwd() != 1){
			return "UserServerEntity中resetPwd参数有误";
		}
		if(StringUtils.isBlank(userServerEntity.getTheme())){
			return "UserServerEntity中theme参数有误";
		}
		// regType accepts only 1, 2 or 3, so 0 or 4 return the regType message.
		if(userServerEntity.getRegType() != 1 && userServerEntity.getRegType() != 2 && userServerEntity.getRegType() != 3){
			return "UserServerEntity中regType参数有误";
		}
		if(userServerEntity.getBirthType() != 0 && userServerEntity.getBirthType() != 1 ){
			return "UserServerEntity中birthType参数有误";
		}
		// pwGrade accepts only 1 or 3; a value of 2 fails here.
		if(userServerEntity.getPwGrade() != 1 && userServerEntity.getPwGrade() != 3 ){
			return "UserServerEntity中pwGrade参数有误";
		}
		if(userServerEntity.getLeadNewUser() == null ){
			return "UserServerEntity中leadNewUser参数有误";
		}
		if(userServerEntity.getLeadHeader() == null){
			return "UserServerEntity中leadHeader参数有误";
		}
		// entryTime uses the same yyyy-MM-dd pattern as birthday.
		if(!isValidDate(userServerEntity.getEntryTime(), "yyyy-MM-dd")){
			return "UserServerEntity中entryTime参数有误";
		}
		
		if(userServerEntity.getQq() == null){
			return "UserServerEntity中qq参数有误";
		}
		if(userServerEntity.getIdNumber() == null){
			return "UserServerEntity中idNumber参数有误";
		}
		if(userServerEntity.getExtNumber() == null){
			return "UserServerEntity中extNumber参数有误";
		}
		// This is the entity's own mainJob, checked as a string, separate from the Integer mainJob
		// argument of createUser and updateUser.
		if(StringUtils.isBlank(userServerEntity.getMainJob())){
			return "UserServerEntity中mainJob参数有误";
		}
		if(userServerEntity.getDuty() == null){
			return "UserServerEntity中duty参数有误";
		}
		if(userServerEntity.getAddress() == null ){
			return "UserServerEntity中address参数有误";
		}
		if(userServerEntity.getSign() == null ){
			return "UserServerEntity中sign参数有误";
		}
		// Must be exactly the string true or false. Case matters, so TRUE fails, and null fails
		// because both equals calls return false.
		if(!"true".equals(userServerEntity.getIsSecurity()) && !"false".equals(userServerEntity.getIsSecurity()) ){
			return "UserServerEntity中isSecurity参数有误";
		}
		// Reached only when every check above has passed.
		return "correct";
	}
}
