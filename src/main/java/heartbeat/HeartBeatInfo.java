package heartbeat;

/**
 * Interface for classes which need to interact with the HeartBeat info.
 */
public interface HeartBeatInfo
{
   int getHeartBeatCode(String heartBeatTag);
}
