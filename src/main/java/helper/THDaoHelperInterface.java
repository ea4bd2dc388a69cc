package helper;

import java.util.List;

/**
 * Common operations of a DAO helper over one table.
 */
public interface THDaoHelperInterface {
    <T> void addData(T data);

    List getAllData();

    boolean hasKey(String key);

    long getTotalCount();

    void deleteAll();
}
