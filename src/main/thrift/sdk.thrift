// The back end's services as the clients in com.galveza.SDK.client call them.
namespace java com.galveza.SDK.inter

struct SqlCondtion {
  1: string field,
  2: string operator,
  3: string value
}

struct SDKDataSource {
  1: string entId,
  2: string id,
  3: string name
}

struct OrganizationServerEntity {
  1: string type,
  2: string name
}

struct UserServerEntity {
  1: string userId,
  2: string password,
  3: string realName,
  4: string pinyin,
  5: string avatar,
  6: i32 sex,
  7: string email,
  8: string phone,
  9: string lastLoginTime,
  10: string lastLoginEnterprise,
  11: string lastLoginEnterpriseMobile,
  12: i32 isAdWelcome,
  13: string birthday,
  14: string loginUserId,
  15: i32 verifyTwo,
  16: i32 resetPwd,
  17: string theme,
  18: i32 regType,
  19: i32 birthType,
  20: i32 pwGrade,
  21: string leadNewUser,
  22: string leadHeader,
  23: string entryTime,
  24: string qq,
  25: string idNumber,
  26: string extNumber,
  27: string mainJob,
  28: string duty,
  29: string address,
  30: string sign,
  31: string isSecurity
}

service IApplicationCacheServer {
  string save(1: string key, 2: string data),
  string saveWithExpire(1: string key, 2: string data, 3: i32 expireTime),
  string getByKey(1: string key),
  string updateByKey(1: string key, 2: string data),
  string deleteByKey(1: string key),
  string isExist(1: string key),
  string generateKey()
}

service ISDKSessionCacheServer {
  string save(1: string key, 2: string data, 3: string sessionId),
  string getByKey(1: string key, 2: string sessionId),
  string deleteByKey(1: string key, 2: string sessionId)
}

service IDecodeAndEncodeServer {
  string decode3DES(1: string text),
  string encode3DES(1: string text),
  string encodeMD5(1: string text)
}

service IGenerateTableIdServer {
  string generateDataPoolTableId(1: string entId, 2: string tableId),
  string generateDataPoolHistroyTableId(1: string entId, 2: string tableId),
  string generateDatacenterTableId(1: string entId, 2: string tableId),
  string generateWorkflowTableId(1: string entId, 2: string tableId),
  string generateInformationTableId(1: string entId, 2: string tableId),
  string generateSysTableId(1: string tableId),
  string generateAppTableId(1: string entId, 2: string tableId),
  string generateOrgTableId(1: string entId, 2: string tableId),
  string generateAppointTableId(1: string entId),
  string generateEntUserTableId(1: string entId)
}

service IRunTimeTableServer {
  string getFirstCanshuZhi(1: string canshubiaoshi, 2: string entId)
}

service ISqlServer {
  string sqlQuery(1: string sql),
  string sqlInsert(1: string sql),
  string sqlUpdate(1: string sql),
  string sqlDelete(1: string sql),
  string sqlQueryDynamic(1: list<string> fields, 2: string tableId, 3: list<SqlCondtion> condtions),
  string sqlInsertDynamic(1: list<map<string, string>> fields, 2: string tableId),
  string sqlUpdateDynamic(1: map<string, string> fields, 2: string tableId, 3: list<SqlCondtion> condtions),
  string sqlDeleteDynamic(1: string tableId, 2: list<SqlCondtion> condtions)
}

service IDatapoolServer {
  string queryDatapool(1: string entId, 2: string tableId, 3: map<string, string> params)
}

service IDataCenterServer {
  string getDataWithAccessCheck(1: string entId, 2: string userId, 3: string tableId),
  string countDataWithAccessCheck(1: string entId, 2: string userId, 3: string tableId),
  string cleanCache(1: string paasSessionId)
}

service IDataCenterTableServer {
  string queryDataCenterTableDataByEntId(1: string entId),
  string queryDataCenterTableDataByEntIdAndId(1: string entId, 2: string id)
}

service IDataCenterFieldServer {
  string queryDataCenterFieldMetadata(1: string entId, 2: string tableId, 3: string fieldId)
}

service ITableSchemaServer {
  string getTableSchemaByTable(1: string entId, 2: string tableId)
}

service IDataCenterDataSourceServer {
  string saveDataCenterDataSource(1: SDKDataSource sdkDataSource),
  string queryDataCenterDataSource(1: SDKDataSource sdkDataSource),
  string deleteDataCenterDataSource(1: SDKDataSource sdkDataSource)
}

service IDataCenterRelationServer {
  string saveDataCenterRelation(1: string entId, 2: string masterTableId, 3: string masterRecordId, 4: string slaveTableId, 5: string slaveRecordId),
  string queryDataCenterRelation(1: string entId, 2: string masterTableId, 3: string masterRecordId, 4: string slaveTableId, 5: string slaveRecordId),
  string deleteDataCenterRelation(1: string entId, 2: string masterTableId, 3: string masterRecordId, 4: string slaveTableId, 5: string slaveRecordId)
}

service IOrganizationServer {
  string createOrgNode(1: i32 parent, 2: string type, 3: string level, 4: string order, 5: string name, 6: string entId),
  string updateOrgNode(1: i32 parent, 2: i32 orgId, 3: string type, 4: string level, 5: string order, 6: string name, 7: string entId),
  string deleteOrgNode(1: i32 orgId, 2: string entId),
  string moveOrgNode(1: i32 parent, 2: i32 orgId, 3: string entId),
  string addOrgAppoint(1: i32 mainJob, 2: string userId, 3: string entId, 4: list<string> partJob),
  string updateOrgAppoint(1: i32 mainJob, 2: string oldUserId, 3: string oldRoleId, 4: string oldRoleType, 5: string newUserId, 6: string entId, 7: list<string> partJob),
  string deleteOrgAppoint(1: string userId, 2: string roleId, 3: string roleType, 4: string entId),
  string saveOrganization(1: string entId, 2: OrganizationServerEntity organizationServerEntity)
}

service IOrgCacheServer {
  string reBuildOrgCache(1: string userId, 2: string entId)
}

service IUserServer {
  string getSessionById(1: string sessionId),
  string encodePassword(1: string password, 2: string userId),
  string getToken(),
  string login(1: string loginUserId, 2: string password, 3: string token, 4: string clientIp),
  string createUser(1: i32 mainJob, 2: string entId, 3: UserServerEntity userServerEntity, 4: list<i32> partJobList),
  string updateUser(1: i32 mainJob, 2: string entId, 3: UserServerEntity userServerEntity, 4: list<i32> partJobList),
  string deleteUser(1: string userId, 2: string loginUserId, 3: string entId),
  string disableUser(1: string userId, 2: string entId)
}

service IUserCacheServer {
  string reBuildUserCache(1: string userId, 2: string entId),
  string getUserInfoExtend(1: string userId, 2: string sessionId, 3: string clientIp)
}
