/*
 * Abstract timer link DAO that adds nothing beyond calling the BaseDao constructor.
 */
package app.callezo;

import dao.BaseDao;

public abstract class TimerVideoJunctionDao extends BaseDao {
    public TimerVideoJunctionDao() {
        super(1);
    }
}
