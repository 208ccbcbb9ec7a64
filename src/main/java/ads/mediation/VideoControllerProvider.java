/*
 * Implementations hand out an f5.zu0 through getVideoController.
 */
package ads.mediation;

public interface VideoControllerProvider
{
    f5.zu0 getVideoController();
}
