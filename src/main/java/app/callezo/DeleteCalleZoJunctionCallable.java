package app.callezo;

import na.l_2;

import java.util.concurrent.Callable;

public class DeleteCalleZoJunctionCallable implements Callable<l_2> {
    public final CalleZoJunctionDaoImpl dao;
    public final CalleZoJunction entity;

    public DeleteCalleZoJunctionCallable(CalleZoJunctionDaoImpl dao, CalleZoJunction entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public l_2 call() {
        dao.__db.a();
        dao.__db.g();
        try {
            dao.__deletionAdapterOfCalleZoJunction.e(this.entity);
            dao.__db.l();
            return l_2.a;
        } finally {
            dao.__db.h();
        }
    }
}
