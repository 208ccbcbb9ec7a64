/*
 * Builder stub that ignores every listener, option and callback it is given, except the ad
 * listener, which it stores. createAdLoaderStub returns an EmptyAdLoader built from this builder
 * and a null second argument.
 */
package ads.internal;

public final class EmptyAdLoaderListener extends AdLoaderBuilderStub {

  @Override
  public final void setLoadListener(LoadListener adListener) {
  }

  @Override
  public final void setStatusListener(StatusListener statusListener) {
  }

  @Override
  public final void addFormatListeners(String format, FormatAdListener formatAdListener,
      FormatEventListener formatEventListener) {
  }

  @Override
  public final void setRewardedVideoListener(RewardedVideoListener rewardedVideoListener) {
  }

  @Override
  public final void setRewardedAdListener(RewardedAdListener rewardedAdListener) {
  }

  @Override
  public final void setViewOptions(formats.ViewOptions viewOptions) {
  }

  @Override
  public final void setEventListener(AdEventListener eventListener) {
  }

  @Override
  public final void setAdOptions(AdOptions adOptions) {
  }

  @Override
  public final void setBuilderCallback(BuilderCallback builderCallback) {
  }

  /**
   * The only state kept here: it stays null until setAdListener runs, and each later call replaces
   * the earlier callback.
   */
  public AdLoaderCallback adListener;

  @Override
  public final void setAdListener(AdLoaderCallback adListener) {
    this.adListener = adListener;
  }

  @Override
  public final AdLoaderApi createAdLoaderStub() {
    return new EmptyAdLoader(this, null);
  }

  @Override
  public final void addPaidAdListener(PaidAdListener paidAdListener, CacheKey cacheKey) {
  }
}
