/*
 * Each public ReportDao method wraps its work in a callback, either a ReportCallable with a kind
 * code or a lambda, and hands it to Room's DBUtil.performBlocking or FlowUtil.createFlow. The
 * callback calls a static entry point, which forwards to a private body method. Single-report and
 * list writes go through the three adapters built once in the constructor and shared by all calls.
 * Folder updates, folder deletes and reads prepare their own SQL and close it in a finally block.
 * Reads map rows to Report by column name and set id afterwards.
 */
package nortero.details.main.store.daos;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;
import nortero.details.main.store.entities.Report;

/**
 * Room data access for Report rows in the `Details` table. Writes block on DBUtil.performBlocking
 * with a callback that is handed the connection. Reads either block the same way or return a
 * Flow.
 */
public final class ReportDao_Impl implements ReportDao {
  /**
   * Database that every blocking call and Flow in this class runs against; assigned once in the
   * constructor.
   */
  private final RoomDatabase __db;

  /**
   * Supplies the INSERT OR REPLACE statement and its bindings for saveReport.
   */
  private final EntityInsertAdapter<Report> __insertAdapterOfReport;

  /**
   * Binds only the id, so deleteReport matches rows by id alone.
   */
  private final EntityDeleteOrUpdateAdapter<Report> __deleteAdapterOfReport;

  /**
   * Binds every column and then the id a second time for the WHERE clause; used by both
   * updateReport and updateReports.
   */
  private final EntityDeleteOrUpdateAdapter<Report> __updateAdapterOfReport;

  /**
   * Only stores the database and creates the three adapters; no SQL runs in this constructor.
   */
  public ReportDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Bind positions 1 to 11 must follow the column order in createQuery, so adding or reordering
    // a column means changing both together. A null field takes the bindNull path instead of bindText or
    // bindLong.
    this.__insertAdapterOfReport = new EntityInsertAdapter<Report>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Report entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getName());
        }
        if (entity.getDataText() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getDataText());
        }
        if (entity.getWords() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getWords());
        }
        if (entity.getCharacters() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCharacters());
        }
        if (entity.getParagraphs() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getParagraphs());
        }
        if (entity.getSentences() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getSentences());
        }
        // time_added and id take the bindLong path rather than bindText; the queries read both back with
        // getLong.
        if (entity.getTime_added() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getTime_added());
        }
        if (entity.getSize() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getSize());
        }
        if (entity.getActionItems() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getActionItems());
        }
        if (entity.getFolderId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getFolderId());
        }
        // A null id binds NULL at position 11, so the insert leaves the id to the column's own
        // rules instead of a value from the Report.
        if (entity.getId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row that conflicts with this insert on a uniqueness constraint is
        // removed and replaced, so saving such a Report overwrites the whole stored row rather
        // than failing.
        return "INSERT OR REPLACE INTO `Details` (`name`,`data_text`,`word`,`character`,`paragraph`,`sentence`,`time_added`,`size`,`action_items`,`folderId`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deleteAdapterOfReport = new EntityDeleteOrUpdateAdapter<Report>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Report entity) {
        // A null id binds NULL, and `id` = NULL is never true in SQL, so deleting a Report with no
        // id removes no row.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `Details` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfReport = new EntityDeleteOrUpdateAdapter<Report>() {
      // Positions 1 to 11 repeat the insert adapter's column order exactly, and position 12 feeds
      // the WHERE clause, so this method and the UPDATE text must change together.
      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Report entity) {
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getName());
        }
        if (entity.getDataText() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getDataText());
        }
        if (entity.getWords() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getWords());
        }
        if (entity.getCharacters() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getCharacters());
        }
        if (entity.getParagraphs() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getParagraphs());
        }
        if (entity.getSentences() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getSentences());
        }
        if (entity.getTime_added() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getTime_added());
        }
        if (entity.getSize() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getSize());
        }
        if (entity.getActionItems() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getActionItems());
        }
        if (entity.getFolderId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getFolderId());
        }
        if (entity.getId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getId());
        }
        // Position 12 takes the same getId as position 11, so the row is found by its own id and
        // id is rewritten with an unchanged value. Example: a Report with id 7 runs SET ..., `id`
        // = 7 WHERE `id` = 7. A null id matches no row, so nothing is updated.
        if (entity.getId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, a constraint violation makes this statement fail and backs out only its
        // own changes, while earlier statements in the surrounding transaction keep theirs.
        return "UPDATE OR ABORT `Details` SET `name` = ?,`data_text` = ?,`word` = ?,`character` = ?,`paragraph` = ?,`sentence` = ?,`time_added` = ?,`size` = ?,`action_items` = ?,`folderId` = ?,`id` = ? WHERE `id` = ?";
      }
    };
  }

  // Static entry points used by the callback classes that run the statements.
  public static Report queryById(int id, SQLiteConnection connection) {
    return queryByIdBody(id, connection);
  }

  public static List queryAllReports(SQLiteConnection connection) {
    return queryAllReportsBody(connection);
  }

  public static Integer queryCount(SQLiteConnection connection) {
    return queryCountBody(connection);
  }

  public static List queryAllReportsByFolder(String folder, SQLiteConnection connection) {
    return queryAllReportsByFolderBody(folder, connection);
  }

  /**
   * New folder comes first and old folder second, matching the bind positions in
   * updateFolderIdWhereBody.
   */
  public static Object updateFolderIdWhere(String newFolderId, String oldFolderId,
      SQLiteConnection connection) {
    return updateFolderIdWhereBody(newFolderId, oldFolderId, connection);
  }

  /**
   * Adapter-based writes need the instance's adapters, so their entry points take the dao as a
   * parameter, while the raw SQL entry points stay static all the way down.
   */
  public static Object updateReportsTx(ReportDao_Impl dao, List reports,
      SQLiteConnection connection) {
    return dao.updateReportsTxBody(reports, connection);
  }

  public static Object deleteReportTx(ReportDao_Impl dao, Report report,
      SQLiteConnection connection) {
    return dao.deleteReportTxBody(report, connection);
  }

  /**
   * Folder first, then id, matching the parameter order of the UPDATE in updateFolderIdByIdBody.
   */
  public static Object updateFolderIdById(String folderId, int id, SQLiteConnection connection) {
    return updateFolderIdByIdBody(folderId, id, connection);
  }

  public static Object deleteNotesForFolderSql(String folder, SQLiteConnection connection) {
    return deleteNotesForFolderSqlBody(folder, connection);
  }

  public static Object saveReportTx(ReportDao_Impl dao, Report report,
      SQLiteConnection connection) {
    return dao.saveReportTxBody(report, connection);
  }

  public static Object updateReportTx(ReportDao_Impl dao, Report report,
      SQLiteConnection connection) {
    return dao.updateReportTxBody(report, connection);
  }

  /**
   * The arguments false, true run the write as not read-only and inside a transaction, blocking
   * the caller until it ends. Kind 2 falls through to ReportCallable's default branch, which
   * saves.
   */
  @Override
  public void saveReport(final Report report) {
    DBUtil.performBlocking(__db, false, true, new ReportCallable(this, report, 2));
  }

  /**
   * Kind 1 selects deleteReportTx in ReportCallable.
   */
  @Override
  public void deleteReport(final Report report) {
    DBUtil.performBlocking(__db, false, true, new ReportCallable(this, report, 1));
  }

  /**
   * Kind 0 selects updateReportTx in ReportCallable.
   */
  @Override
  public void updateReport(final Report report) {
    DBUtil.performBlocking(__db, false, true, new ReportCallable(this, report, 0));
  }

  /**
   * Every report in the list is handled inside the one transaction opened here, so an exception
   * from any of them leaves none of the list's updates committed.
   */
  @Override
  public void updateReports(final List<Report> reports) {
    DBUtil.performBlocking(__db, false, true, connection -> updateReportsTx(this, reports, connection));
  }

  /**
   * Listing Details as the observed table makes the Flow query again whenever that table is
   * written, including by this class's own writes. A null folder gives an empty list on every
   * emission, because folderId = NULL never matches.
   */
  @Override
  public Flow<List<Report>> getAllReports(final String folder) {
    return FlowUtil.createFlow(__db, false,  new String[] {"Details"}, connection -> queryAllReportsByFolder(folder, connection));
  }

  /**
   * Removes every row whose folderId equals folder, in one statement inside a write transaction.
   */
  @Override
  public void deleteNotesForFolder(final String folder) {
    DBUtil.performBlocking(__db, false, true, connection -> deleteNotesForFolderSql(folder, connection));
  }

  /**
   * Moves all rows in oldFolderId to newFolderId with a single UPDATE.
   */
  @Override
  public void updateFolderId(final String newFolderId, final String oldFolderId) {
    DBUtil.performBlocking(__db, false, true, connection -> updateFolderIdWhere(newFolderId, oldFolderId, connection));
  }

  /**
   * Changes folderId on the one row with this id; if no row has that id, nothing changes.
   */
  @Override
  public void updateFolderId(final String folderId, final int id) {
    DBUtil.performBlocking(__db, false, true, connection -> updateFolderIdById(folderId, id, connection));
  }

  /**
   * The arguments true, false make this a read-only call without a transaction. Unboxing the
   * result cannot meet null, because queryCountBody returns a value on both of its branches.
   */
  @Override
  public int getCount() {
    final Integer _result = (Integer) DBUtil.performBlocking(__db, true, false, ReportDao_Impl::queryCount);
    return _result;
  }

  /**
   * Returns null when no row has id idd.
   */
  @Override
  public Report getById(final int idd) {
    final Report _result = (Report) DBUtil.performBlocking(__db, true, false, connection -> queryById(idd, connection));
    return _result;
  }

  /**
   * Emits every row, largest time_added first, and emits again whenever Details changes.
   */
  @Override
  public Flow<List<Report>> getAllReports() {
    return FlowUtil.createFlow(__db, false, new String[] {"Details"}, ReportDao_Impl::queryAllReports);
  }

  /**
   * handleMultiple runs the update statement for each report in turn on the same connection; an
   * empty list changes nothing.
   */
  private Object updateReportsTxBody(final List reports,
      @NonNull final SQLiteConnection _connection) {
    __updateAdapterOfReport.handleMultiple(_connection, reports);
    // The callback type must return an Object, and these writes have no result for the caller, so
    // null is returned.
    return null;
  }

  /**
   * Updates the one row whose id equals report's id; if no row has that id, nothing changes.
   */
  private Object updateReportTxBody(final Report report, @NonNull final SQLiteConnection _connection) {
    __updateAdapterOfReport.handle(_connection, report);
    return null;
  }

  /**
   * Returns null, so no inserted row id reaches the caller of saveReport.
   */
  private Object saveReportTxBody(final Report report,
      @NonNull final SQLiteConnection _connection) {
    __insertAdapterOfReport.insert(_connection, report);
    return null;
  }

  private static Object deleteNotesForFolderSqlBody(final String folder,
      @NonNull final SQLiteConnection _connection) {
    // DETAILS names the same table as Details elsewhere, because SQLite matches table names
    // without regard to case. A null folder deletes nothing, so rows whose folderId is NULL can
    // never be removed through this method.
    final String _sql = "DELETE FROM DETAILS WHERE folderId = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (folder == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, folder);
      }
      _stmt.step();
    } finally {
      // Closing in finally releases the prepared statement even when binding or step throws.
      _stmt.close();
    }
    return null;
  }

  /**
   * Only the report's id is used to find the row; its other fields are ignored.
   */
  private Object deleteReportTxBody(final Report report, @NonNull final SQLiteConnection _connection) {
    __deleteAdapterOfReport.handle(_connection, report);
    return null;
  }

  private static List queryAllReportsByFolderBody(final String folder,
      @NonNull final SQLiteConnection _connection) {
    // Rows come back from largest to smallest time_added; SQLite sorts NULL below every value, so
    // rows with no time_added come last.
    final String _sql = "SELECT * FROM Details WHERE folderId=? ORDER BY time_added DESC";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (folder == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, folder);
      }
      // Columns are found by name in the SELECT * result, so the table's column order does not
      // matter here, and a missing column throws before any row is read.
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfDataText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data_text");
      final int _columnIndexOfWords = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "word");
      final int _columnIndexOfCharacters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "character");
      final int _columnIndexOfParagraphs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paragraph");
      final int _columnIndexOfSentences = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sentence");
      final int _columnIndexOfTimeAdded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_added");
      final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
      final int _columnIndexOfActionItems = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "action_items");
      final int _columnIndexOfFolderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "folderId");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final List<Report> _result = new ArrayList<Report>();
      // step advances one row on each pass and returns false after the last, ending the loop.
      while (_stmt.step()) {
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final String _tmpDataText;
        if (_stmt.isNull(_columnIndexOfDataText)) {
          _tmpDataText = null;
        } else {
          _tmpDataText = _stmt.getText(_columnIndexOfDataText);
        }
        final String _tmpWords;
        if (_stmt.isNull(_columnIndexOfWords)) {
          _tmpWords = null;
        } else {
          _tmpWords = _stmt.getText(_columnIndexOfWords);
        }
        final String _tmpCharacters;
        if (_stmt.isNull(_columnIndexOfCharacters)) {
          _tmpCharacters = null;
        } else {
          _tmpCharacters = _stmt.getText(_columnIndexOfCharacters);
        }
        final String _tmpParagraphs;
        if (_stmt.isNull(_columnIndexOfParagraphs)) {
          _tmpParagraphs = null;
        } else {
          _tmpParagraphs = _stmt.getText(_columnIndexOfParagraphs);
        }
        final String _tmpSentences;
        if (_stmt.isNull(_columnIndexOfSentences)) {
          _tmpSentences = null;
        } else {
          _tmpSentences = _stmt.getText(_columnIndexOfSentences);
        }
        // time_added is read with getLong into a Long, matching the bindLong the adapters use when
        // writing it.
        final Long _tmpTime_added;
        if (_stmt.isNull(_columnIndexOfTimeAdded)) {
          _tmpTime_added = null;
        } else {
          _tmpTime_added = _stmt.getLong(_columnIndexOfTimeAdded);
        }
        final String _tmpSize;
        if (_stmt.isNull(_columnIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _stmt.getText(_columnIndexOfSize);
        }
        final String _tmpActionItems;
        if (_stmt.isNull(_columnIndexOfActionItems)) {
          _tmpActionItems = null;
        } else {
          _tmpActionItems = _stmt.getText(_columnIndexOfActionItems);
        }
        final String _tmpFolderId;
        if (_stmt.isNull(_columnIndexOfFolderId)) {
          _tmpFolderId = null;
        } else {
          _tmpFolderId = _stmt.getText(_columnIndexOfFolderId);
        }
        // The constructor takes the ten fields other than id in this order; id is not among them
        // and is set right afterwards through setId.
        final Report _item = new Report(_tmpName,_tmpDataText,_tmpWords,_tmpCharacters,_tmpParagraphs,_tmpSentences,_tmpTime_added,_tmpSize,_tmpActionItems,_tmpFolderId);
        final Integer _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          // The stored id is read as a long and narrowed to int, so a value above 2147483647
          // wraps; for example, 2147483648 becomes -2147483648.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      // When no row matches, an empty list is returned, not null.
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static Object updateFolderIdByIdBody(final String folder, final int idd,
      @NonNull final SQLiteConnection _connection) {
    // A null folder sets the row's folderId to NULL.
    final String _sql = "UPDATE Details SET folderId = ? WHERE id = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (folder == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, folder);
      }
      _argIndex = 2;
      // The int id is widened to long for bindLong without any change in value.
      _stmt.bindLong(_argIndex, idd);
      _stmt.step();
    } finally {
      _stmt.close();
    }
    return null;
  }

  private static List queryAllReportsBody(@NonNull final SQLiteConnection _connection) {
    // Uses the same row mapping as queryAllReportsByFolderBody but has no folder filter, so every
    // row is returned.
    final String _sql = "SELECT * FROM Details ORDER BY time_added DESC";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfDataText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data_text");
      final int _columnIndexOfWords = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "word");
      final int _columnIndexOfCharacters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "character");
      final int _columnIndexOfParagraphs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paragraph");
      final int _columnIndexOfSentences = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sentence");
      final int _columnIndexOfTimeAdded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_added");
      final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
      final int _columnIndexOfActionItems = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "action_items");
      final int _columnIndexOfFolderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "folderId");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final List<Report> _result = new ArrayList<Report>();
      while (_stmt.step()) {
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final String _tmpDataText;
        if (_stmt.isNull(_columnIndexOfDataText)) {
          _tmpDataText = null;
        } else {
          _tmpDataText = _stmt.getText(_columnIndexOfDataText);
        }
        final String _tmpWords;
        if (_stmt.isNull(_columnIndexOfWords)) {
          _tmpWords = null;
        } else {
          _tmpWords = _stmt.getText(_columnIndexOfWords);
        }
        final String _tmpCharacters;
        if (_stmt.isNull(_columnIndexOfCharacters)) {
          _tmpCharacters = null;
        } else {
          _tmpCharacters = _stmt.getText(_columnIndexOfCharacters);
        }
        final String _tmpParagraphs;
        if (_stmt.isNull(_columnIndexOfParagraphs)) {
          _tmpParagraphs = null;
        } else {
          _tmpParagraphs = _stmt.getText(_columnIndexOfParagraphs);
        }
        final String _tmpSentences;
        if (_stmt.isNull(_columnIndexOfSentences)) {
          _tmpSentences = null;
        } else {
          _tmpSentences = _stmt.getText(_columnIndexOfSentences);
        }
        final Long _tmpTime_added;
        if (_stmt.isNull(_columnIndexOfTimeAdded)) {
          _tmpTime_added = null;
        } else {
          _tmpTime_added = _stmt.getLong(_columnIndexOfTimeAdded);
        }
        final String _tmpSize;
        if (_stmt.isNull(_columnIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _stmt.getText(_columnIndexOfSize);
        }
        final String _tmpActionItems;
        if (_stmt.isNull(_columnIndexOfActionItems)) {
          _tmpActionItems = null;
        } else {
          _tmpActionItems = _stmt.getText(_columnIndexOfActionItems);
        }
        final String _tmpFolderId;
        if (_stmt.isNull(_columnIndexOfFolderId)) {
          _tmpFolderId = null;
        } else {
          _tmpFolderId = _stmt.getText(_columnIndexOfFolderId);
        }
        final Report _item = new Report(_tmpName,_tmpDataText,_tmpWords,_tmpCharacters,_tmpParagraphs,_tmpSentences,_tmpTime_added,_tmpSize,_tmpActionItems,_tmpFolderId);
        final Integer _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
        }
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static Object updateFolderIdWhereBody(final String newFolderId, final String oldFolderId,
      @NonNull final SQLiteConnection _connection) {
    // A null oldFolderId binds NULL and matches no rows, since folderId = NULL is never true,
    // while a null newFolderId clears folderId on the matched rows. Example: ("b", "a") moves
    // every row in folder a to folder b.
    final String _sql = "UPDATE Details SET folderId = ? WHERE folderId = ?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      if (newFolderId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, newFolderId);
      }
      _argIndex = 2;
      if (oldFolderId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, oldFolderId);
      }
      _stmt.step();
    } finally {
      _stmt.close();
    }
    return null;
  }

  private static Integer queryCountBody(@NonNull final SQLiteConnection _connection) {
    // COUNT(id) counts only rows whose id is not NULL.
    final String _sql = "SELECT COUNT(id) FROM Details";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      final Integer _result;
      // An aggregate without GROUP BY yields exactly one row, so for an empty table step returns
      // true and the count read is 0.
      if (_stmt.step()) {
        final int _tmp;
        // The count is read as a long and narrowed to int.
        _tmp = (int) (_stmt.getLong(0));
        _result = _tmp;
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static Report queryByIdBody(final int idd, @NonNull final SQLiteConnection _connection) {
    // Only the first row the query returns is read, even if more than one row has this id.
    final String _sql = "SELECT * FROM Details WHERE id=?";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, idd);
      final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
      final int _columnIndexOfDataText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "data_text");
      final int _columnIndexOfWords = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "word");
      final int _columnIndexOfCharacters = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "character");
      final int _columnIndexOfParagraphs = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "paragraph");
      final int _columnIndexOfSentences = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sentence");
      final int _columnIndexOfTimeAdded = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time_added");
      final int _columnIndexOfSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "size");
      final int _columnIndexOfActionItems = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "action_items");
      final int _columnIndexOfFolderId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "folderId");
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
      final Report _result;
      // When step returns false, no row has this id and the method returns null.
      if (_stmt.step()) {
        final String _tmpName;
        if (_stmt.isNull(_columnIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _stmt.getText(_columnIndexOfName);
        }
        final String _tmpDataText;
        if (_stmt.isNull(_columnIndexOfDataText)) {
          _tmpDataText = null;
        } else {
          _tmpDataText = _stmt.getText(_columnIndexOfDataText);
        }
        final String _tmpWords;
        if (_stmt.isNull(_columnIndexOfWords)) {
          _tmpWords = null;
        } else {
          _tmpWords = _stmt.getText(_columnIndexOfWords);
        }
        final String _tmpCharacters;
        if (_stmt.isNull(_columnIndexOfCharacters)) {
          _tmpCharacters = null;
        } else {
          _tmpCharacters = _stmt.getText(_columnIndexOfCharacters);
        }
        final String _tmpParagraphs;
        if (_stmt.isNull(_columnIndexOfParagraphs)) {
          _tmpParagraphs = null;
        } else {
          _tmpParagraphs = _stmt.getText(_columnIndexOfParagraphs);
        }
        final String _tmpSentences;
        if (_stmt.isNull(_columnIndexOfSentences)) {
          _tmpSentences = null;
        } else {
          _tmpSentences = _stmt.getText(_columnIndexOfSentences);
        }
        final Long _tmpTime_added;
        if (_stmt.isNull(_columnIndexOfTimeAdded)) {
          _tmpTime_added = null;
        } else {
          _tmpTime_added = _stmt.getLong(_columnIndexOfTimeAdded);
        }
        final String _tmpSize;
        if (_stmt.isNull(_columnIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _stmt.getText(_columnIndexOfSize);
        }
        final String _tmpActionItems;
        if (_stmt.isNull(_columnIndexOfActionItems)) {
          _tmpActionItems = null;
        } else {
          _tmpActionItems = _stmt.getText(_columnIndexOfActionItems);
        }
        final String _tmpFolderId;
        if (_stmt.isNull(_columnIndexOfFolderId)) {
          _tmpFolderId = null;
        } else {
          _tmpFolderId = _stmt.getText(_columnIndexOfFolderId);
        }
        _result = new Report(_tmpName,_tmpDataText,_tmpWords,_tmpCharacters,_tmpParagraphs,_tmpSentences,_tmpTime_added,_tmpSize,_tmpActionItems,_tmpFolderId);
        final Integer _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          // Same long-to-int narrowing as in the list queries.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
        }
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  /**
   * Returns an empty list because the adapters and queries bind and read every Report field
   * directly with bindText, bindLong, getText and getLong.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.EMPTY_LIST;
  }
}
