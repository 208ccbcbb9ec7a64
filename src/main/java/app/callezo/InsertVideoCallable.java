/*
 * Inserts one YoutubeVideoEntity through the DAO's shared insertion adapter inside a transaction
 * and returns the new row id. YoutubeVideoDaoImpl.insert hands it to Room's coroutine executor.
 */
package app.callezo;

import java.util.concurrent.Callable;

public class InsertVideoCallable implements Callable<Long> {
    public final YoutubeVideoDaoImpl dao;
    public final YoutubeVideoEntity video;

    public InsertVideoCallable(YoutubeVideoDaoImpl youtubeVideoDaoImpl, YoutubeVideoEntity youtubeVideoEntity) {
        this.dao = youtubeVideoDaoImpl;
        this.video = youtubeVideoEntity;
    }

    @Override
    public Long call() {
        this.dao.database.assertNotSuspendingTransaction();
        this.dao.database.beginTransaction();
        try {
            Long rowId = this.dao.insertionAdapter.insertAndReturnId(this.video);
            // Marked successful only after the insert returns, so an insert that throws is rolled
            // back when the finally block ends the transaction.
            this.dao.database.setTransactionSuccessful();
            return rowId;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
