/*
 * Reports a mediation failure as a message string; neither type parameter appears in notifyError.
 */
package ads.mediation;

public interface MediationErrorCallback<MediationAdT, MediationAdCallbackT>
{
    void notifyError(String message);
}
