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
        this.dao.database.a();
        this.dao.database.g();
        try {
            Long valueOf = this.dao.insertionAdapter.g(this.video);
            this.dao.database.l();
            return valueOf;
        } finally {
            this.dao.database.h();
        }
    }
}
