/*
 * Part of the stand-in for the back end's services (see StandInServer): SQL and data services
 * over one in-memory H2 database.
 */
package com.galveza.SDK.stub;

import com.galveza.SDK.inter.IDataCenterFieldServer;
import com.galveza.SDK.inter.IDataCenterServer;
import com.galveza.SDK.inter.IDataCenterTableServer;
import com.galveza.SDK.inter.IDatapoolServer;
import com.galveza.SDK.inter.IRunTimeTableServer;
import com.galveza.SDK.inter.ISqlServer;
import com.galveza.SDK.inter.ITableSchemaServer;
import com.galveza.SDK.inter.SqlCondtion;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TException;

/**
 * Raw SQL runs as given; the dynamic calls bind every value as a parameter. Rows go back as JSON,
 * the change calls answer the count of rows changed. Every user may read every table.
 */
class DataHandler implements ISqlServer.Iface, IDatapoolServer.Iface, IDataCenterServer.Iface,
        IDataCenterTableServer.Iface, IDataCenterFieldServer.Iface, ITableSchemaServer.Iface,
        IRunTimeTableServer.Iface
{

    static final Gson JSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private static final String COLUMNS = "SELECT COLUMN_NAME, DATA_TYPE FROM INFORMATION_SCHEMA.COLUMNS"
            + " WHERE TABLE_SCHEMA = CURRENT_SCHEMA AND UPPER(TABLE_NAME) = UPPER(?)";

    private static final String TABLES = "SELECT TABLE_NAME FROM INFORMATION_SCHEMA.TABLES"
            + " WHERE TABLE_SCHEMA = CURRENT_SCHEMA";

    private final Connection connection;

    private final Map<String, Map<String, String>> sessions;

    DataHandler(Map<String, Map<String, String>> sessions) throws SQLException
    {
        connection = DriverManager.getConnection("jdbc:h2:mem:");
        this.sessions = sessions;
    }

    @Override
    public String sqlQuery(String sql) throws TException
    {
        return JSON.toJson(query(sql, List.of()));
    }

    @Override
    public String sqlInsert(String sql) throws TException
    {
        return String.valueOf(update(sql, List.of()));
    }

    @Override
    public String sqlUpdate(String sql) throws TException
    {
        return String.valueOf(update(sql, List.of()));
    }

    @Override
    public String sqlDelete(String sql) throws TException
    {
        return String.valueOf(update(sql, List.of()));
    }

    @Override
    public String sqlQueryDynamic(List<String> fields, String tableId, List<SqlCondtion> condtions)
            throws TException
    {
        List<String> values = new ArrayList<>();
        String columns = fields == null || fields.isEmpty() ? "*" : String.join(", ", fields);
        String sql = "SELECT " + columns + " FROM " + tableId + where(condtions, values);
        return JSON.toJson(query(sql, values));
    }

    @Override
    public String sqlInsertDynamic(List<Map<String, String>> fields, String tableId) throws TException
    {
        int count = 0;
        for (Map<String, String> row : fields)
        {
            String marks = String.join(", ", Collections.nCopies(row.size(), "?"));
            count += update("INSERT INTO " + tableId + " (" + String.join(", ", row.keySet()) + ") VALUES ("
                    + marks + ")", new ArrayList<>(row.values()));
        }
        return String.valueOf(count);
    }

    @Override
    public String sqlUpdateDynamic(Map<String, String> fields, String tableId, List<SqlCondtion> condtions)
            throws TException
    {
        List<String> values = new ArrayList<>(fields.values());
        String sets = String.join(" = ?, ", fields.keySet()) + " = ?";
        return String.valueOf(update("UPDATE " + tableId + " SET " + sets + where(condtions, values), values));
    }

    @Override
    public String sqlDeleteDynamic(String tableId, List<SqlCondtion> condtions) throws TException
    {
        List<String> values = new ArrayList<>();
        return String.valueOf(update("DELETE FROM " + tableId + where(condtions, values), values));
    }

    @Override
    public String queryDatapool(String entId, String tableId, Map<String, String> params) throws TException
    {
        List<SqlCondtion> condtions = new ArrayList<>();
        if (params != null)
        {
            params.forEach((field, value) -> condtions.add(new SqlCondtion(field, "=", value)));
        }
        return sqlQueryDynamic(null, tableId, condtions);
    }

    @Override
    public String getDataWithAccessCheck(String entId, String userId, String tableId) throws TException
    {
        return sqlQueryDynamic(null, tableId, null);
    }

    @Override
    public String countDataWithAccessCheck(String entId, String userId, String tableId) throws TException
    {
        return firstValue("SELECT COUNT(*) FROM " + tableId);
    }

    @Override
    public String cleanCache(String paasSessionId)
    {
        return String.valueOf(sessions.remove(paasSessionId) != null);
    }

    @Override
    public String getFirstCanshuZhi(String canshubiaoshi, String entId) throws TException
    {
        return firstValue("SELECT * FROM " + canshubiaoshi);
    }

    @Override
    public String getTableSchemaByTable(String entId, String tableId) throws TException
    {
        return JSON.toJson(query(COLUMNS + " ORDER BY ORDINAL_POSITION", List.of(tableId)));
    }

    @Override
    public String queryDataCenterFieldMetadata(String entId, String tableId, String fieldId) throws TException
    {
        return JSON.toJson(query(COLUMNS + " AND UPPER(COLUMN_NAME) = UPPER(?)", List.of(tableId, fieldId)));
    }

    @Override
    public String queryDataCenterTableDataByEntId(String entId) throws TException
    {
        return JSON.toJson(query(TABLES + " ORDER BY TABLE_NAME", List.of()));
    }

    @Override
    public String queryDataCenterTableDataByEntIdAndId(String entId, String id) throws TException
    {
        return JSON.toJson(query(TABLES + " AND UPPER(TABLE_NAME) = UPPER(?)", List.of(id)));
    }

    /** " WHERE field operator ? AND ..." with each value added to values; "" for no conditions. */
    private static String where(List<SqlCondtion> condtions, List<String> values)
    {
        if (condtions == null || condtions.isEmpty())
        {
            return "";
        }
        List<String> terms = new ArrayList<>();
        for (SqlCondtion condtion : condtions)
        {
            terms.add(condtion.getField() + " " + condtion.getOperator() + " ?");
            values.add(condtion.getValue());
        }
        return " WHERE " + String.join(" AND ", terms);
    }

    /** The first column of the first row as text, or "" when there is no row. */
    private String firstValue(String sql) throws TException
    {
        List<Map<String, Object>> rows = query(sql, List.of());
        return rows.isEmpty() ? "" : String.valueOf(rows.get(0).values().iterator().next());
    }

    private synchronized List<Map<String, Object>> query(String sql, List<String> values) throws TException
    {
        try (PreparedStatement statement = prepare(sql, values); ResultSet resultSet = statement.executeQuery())
        {
            ResultSetMetaData metaData = resultSet.getMetaData();
            List<Map<String, Object>> rows = new ArrayList<>();
            while (resultSet.next())
            {
                Map<String, Object> row = new LinkedHashMap<>();
                for (int i = 1; i <= metaData.getColumnCount(); i++)
                {
                    Object value = resultSet.getObject(i);
                    row.put(metaData.getColumnLabel(i),
                            value instanceof Number || value instanceof Boolean || value == null ? value : value.toString());
                }
                rows.add(row);
            }
            return rows;
        }
        catch (SQLException e)
        {
            throw new TException(e);
        }
    }

    private synchronized int update(String sql, List<String> values) throws TException
    {
        try (PreparedStatement statement = prepare(sql, values))
        {
            return statement.executeUpdate();
        }
        catch (SQLException e)
        {
            throw new TException(e);
        }
    }

    private PreparedStatement prepare(String sql, List<String> values) throws SQLException
    {
        PreparedStatement statement = connection.prepareStatement(sql);
        for (int i = 0; i < values.size(); i++)
        {
            statement.setString(i + 1, values.get(i));
        }
        return statement;
    }
}
