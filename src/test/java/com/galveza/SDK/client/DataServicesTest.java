package com.galveza.SDK.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.galveza.SDK.inter.SDKDataSource;
import com.galveza.SDK.inter.SqlCondtion;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Jobs 5 to 14 through the clients against the stand-in's in-memory database.
 */
class DataServicesTest extends StandInTest {

    /** Creates the table name(id, name) holding (1, 'Ann') and (2, 'Bob'). */
    private static void people(String name) throws Exception {
        // Unquoted names are folded to upper case by H2, which is why the JSON keys below are "ID"
        // and "NAME".
        SqlClient.sqlUpdate("CREATE TABLE " + name + " (id INT PRIMARY KEY, name VARCHAR(20))", serverInfo);
        // One INSERT with two value rows answers "2".
        assertEquals("2", SqlClient.sqlInsert("INSERT INTO " + name + " VALUES (1, 'Ann'), (2, 'Bob')", serverInfo));
    }

    @Test
    void firstParameterValue() throws Exception {
        people("runtime_param");
        // The answer is the first column of the first row read, here Ann's id 1.
        assertEquals("1", RunTimeTableClient.getFirstCanshuZhi("runtime_param", "e", serverInfo));
    }

    @Test
    void rawSql() throws Exception {
        people("raw");
        // Each statement touches exactly one row, so each answers "1".
        assertEquals("1", SqlClient.sqlUpdate("UPDATE raw SET name = 'Cy' WHERE id = 2", serverInfo));
        assertEquals("1", SqlClient.sqlDelete("DELETE FROM raw WHERE id = 1", serverInfo));
        // Only row 2 is left, renamed Cy. The INT column stays a JSON number and the text column
        // is quoted.
        assertEquals("[{\"ID\":2,\"NAME\":\"Cy\"}]", SqlClient.sqlQuery("SELECT * FROM raw", serverInfo));
    }

    @Test
    void dynamicSqlBindsValues() throws Exception {
        SqlClient.sqlUpdate("CREATE TABLE dyn (id INT, name VARCHAR(20))", serverInfo);
        // The apostrophe in O'Neil would end a quoted SQL literal, but here it goes through as a
        // bound parameter. Two maps give two inserts, so the count is 2.
        assertEquals("2", SqlClient.sqlInsertDynamic(
                List.of(Map.of("id", "1", "name", "O'Neil"), Map.of("id", "2", "name", "Bob")), "dyn", serverInfo));
        // Read as field, operator, value; the value is bound, not pasted into the SQL.
        List<SqlCondtion> named = List.of(new SqlCondtion("name", "=", "O'Neil"));
        assertEquals("[{\"ID\":1}]", SqlClient.sqlQueryDynamic(List.of("id"), "dyn", named, serverInfo));
        // Conditions are joined with AND, so only the row with id 2 and name Bob matches, and it
        // is renamed Al.
        assertEquals("1", SqlClient.sqlUpdateDynamic(Map.of("name", "Al"), "dyn",
                List.of(new SqlCondtion("id", ">", "1"), new SqlCondtion("name", "=", "Bob")), serverInfo));
        // Null conditions give no WHERE clause, so every row is returned, with only the name
        // column.
        assertEquals("[{\"NAME\":\"O'Neil\"},{\"NAME\":\"Al\"}]",
                SqlClient.sqlQueryDynamic(List.of("name"), "dyn", null, serverInfo));
        // No row has id 3, so nothing is deleted and the answer is "0".
        assertEquals("0", SqlClient.sqlDeleteDynamic("dyn", List.of(new SqlCondtion("id", "=", "3")), serverInfo));
        // An empty condition list also means no WHERE clause, so both rows are deleted.
        assertEquals("2", SqlClient.sqlDeleteDynamic("dyn", List.of(), serverInfo));
    }

    @Test
    void dataPoolMatchesParams() throws Exception {
        people("pool");
        // Each params entry becomes an equality condition, so only Bob's row comes back.
        assertEquals("[{\"ID\":2,\"NAME\":\"Bob\"}]",
                DatapoolClient.queryDatapool("e", "pool", Map.of("name", "Bob"), serverInfo));
    }

    @Test
    void dataCenterDataCountAndCleanCache() throws Exception {
        people("center");
        assertEquals("[{\"ID\":1,\"NAME\":\"Ann\"},{\"ID\":2,\"NAME\":\"Bob\"}]",
                DataCenterClient.getDataCenterDataWithAccessCheck("e", "u", "center", serverInfo));
        assertEquals("2", DataCenterClient.countDataCenterDataWithAccessCheck("e", "u", "center", serverInfo));

        // Two sessions hold the same key, so the test can show that cleanCache removes only the
        // named one.
        SDKSessionCacheClient.save("k", "v", "gone", serverInfo);
        SDKSessionCacheClient.save("k", "v", "kept", serverInfo);
        assertEquals("true", DataCenterClient.cleanCache("gone", serverInfo));
        // The session store cleared by cleanCache is the same one the session cache reads.
        assertEquals("", SDKSessionCacheClient.get("k", "gone", serverInfo));
        assertEquals("v", SDKSessionCacheClient.get("k", "kept", serverInfo));
    }

    @Test
    void dataCenterTables() throws Exception {
        people("listed");
        String tables = DataCenterTableClient.queryDataCenterTableDataByEntId("e", serverInfo);
        // contains is used because tables created by other tests in this class may also be listed,
        // and test order is not fixed.
        assertTrue(tables.contains("{\"TABLE_NAME\":\"LISTED\"}"), tables);
        // The lookup ignores case: "listed" finds LISTED.
        assertEquals("[{\"TABLE_NAME\":\"LISTED\"}]",
                DataCenterTableClient.queryDataCenterTableDataByEntIdAndId("e", "listed", serverInfo));
    }

    @Test
    void fieldMetadata() throws Exception {
        people("fields");
        // H2 reports a VARCHAR column as CHARACTER VARYING. The field name matches regardless of
        // case.
        assertEquals("[{\"COLUMN_NAME\":\"NAME\",\"DATA_TYPE\":\"CHARACTER VARYING\"}]",
                DataCenterFieldClient.queryDataCenterFieldMetadata("e", "fields", "name", serverInfo));
    }

    @Test
    void tableSchema() throws Exception {
        people("schema");
        // Columns come back in declaration order.
        assertEquals("[{\"COLUMN_NAME\":\"ID\",\"DATA_TYPE\":\"INTEGER\"},"
                + "{\"COLUMN_NAME\":\"NAME\",\"DATA_TYPE\":\"CHARACTER VARYING\"}]",
                TableSchemaClient.getTableSchemaByTable("e", "schema", serverInfo));
    }

    @Test
    void dataSources() throws Exception {
        SDKDataSource dataSource = new SDKDataSource("e", "ds1", "orders");
        assertEquals("true", DataCenterDataSourceClient.saveDataCenterDataSource(dataSource, serverInfo));
        // A probe with only entId and id set still finds the stored source. Its text includes the
        // "orders" field from the saved one.
        String found = DataCenterDataSourceClient.queryDataCenterDataSource(new SDKDataSource("e", "ds1", null), serverInfo);
        assertTrue(found.contains("orders"), found);
        assertEquals("true", DataCenterDataSourceClient.deleteDataCenterDataSource(dataSource, serverInfo));
        // After the delete, the same lookup answers "".
        assertEquals("", DataCenterDataSourceClient.queryDataCenterDataSource(dataSource, serverInfo));
    }

    @Test
    void relations() throws Exception {
        // A relation is identified by all five ids together.
        assertEquals("true", DataCenterRelationClient.saveDataCenterRelation("e", "m", "1", "s", "2", serverInfo));
        assertEquals("true", DataCenterRelationClient.queryDataCenterRelation("e", "m", "1", "s", "2", serverInfo));
        // Only the slave record id differs, and that is enough for the lookup to miss.
        assertEquals("false", DataCenterRelationClient.queryDataCenterRelation("e", "m", "1", "s", "3", serverInfo));
        assertEquals("true", DataCenterRelationClient.deleteDataCenterRelation("e", "m", "1", "s", "2", serverInfo));
        // Once deleted, the exact same five ids answer "false".
        assertEquals("false", DataCenterRelationClient.queryDataCenterRelation("e", "m", "1", "s", "2", serverInfo));
    }
}
