/*
 * Decodes incoming binder transactions for the client API descriptor and dispatches them on the
 * transaction code. Each handled code reads its arguments from the request parcel in a fixed
 * order, builds or fetches an object, then writes a no-exception header followed by that object's
 * interface into the reply. The objects are banner or interstitial managers, a loader builder,
 * native view delegates, ad unit handles, or services from the concrete ClientApi subclass. Codes
 * with no case return false, reporting the transaction as not handled. The read order in every
 * case must match the order the caller wrote the arguments, or later reads get the wrong values.
 */
package ads.internal;

import android.content.Context;
import android.os.IInterface;
import android.os.Parcel;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.ClientApi;

import util.BuilderChecks;
import wrapper.IObjectWrapper;
import wrapper.ObjectWrapper;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Codes 6, 8 and 10 cast this to ClientApi, so the concrete instance must be a ClientApi or those
 * transactions throw ClassCastException.
 */
public abstract class ClientApiStub extends BaseStub implements ClientApiInterface {
    public ClientApiStub() {
        // The interface descriptor this stub answers to is handed to the base stub.
        super("com.google.android.gms.ads.internal.client.IClientApi");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        AdManagerBase adManager;
        switch (i) {
            case 1:
                // Codes 1 and 2 read the same five arguments in the same order: wrapped context,
                // cache key, ad unit string, adapter factory, int. They differ only in which
                // manager they build.
                IObjectWrapper objectWrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                CacheKey cacheKey = (CacheKey) ParcelHelper.readParcelable(parcel, CacheKey.CREATOR);
                String readString = parcel.readString();
                AdapterFactory adapterFactory = AdapterFactoryStub.asInterface(parcel.readStrongBinder());
                int readInt = parcel.readInt();
                // The wrapper must hold a Context; anything else fails this cast.
                Context context = (Context) ObjectWrapper.unwrap(objectWrapper);
                adManager = new BannerAdManager(AdsComponent.create(context, adapterFactory, readInt), context, cacheKey, readString);
                // The no-exception header must come before the result so the caller can read the
                // status first and then the interface.
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, adManager);
                break;
            case 2:
                IObjectWrapper objectWrapper2 = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                CacheKey cacheKey2 = (CacheKey) ParcelHelper.readParcelable(parcel, CacheKey.CREATOR);
                String readString2 = parcel.readString();
                AdapterFactory adapterFactory2 = AdapterFactoryStub.asInterface(parcel.readStrongBinder());
                int readInt2 = parcel.readInt();
                Context context2 = (Context) ObjectWrapper.unwrap(objectWrapper2);
                // Code 2 builds an interstitial manager from the same inputs that code 1 uses for
                // a banner.
                adManager = new InterstitialAdManager(AdsComponent.create(context2, adapterFactory2, readInt2), context2, cacheKey2, readString2);
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, adManager);
                break;
            case 3:
                // Code 3 reads no cache key, so its argument list is one shorter than codes 1 and
                // 2.
                IObjectWrapper objectWrapper3 = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                String readString3 = parcel.readString();
                AdapterFactory adapterFactory3 = AdapterFactoryStub.asInterface(parcel.readStrongBinder());
                int readInt3 = parcel.readInt();
                Context context3 = (Context) ObjectWrapper.unwrap(objectWrapper3);
                BaseStub loaderBuilder = new AdLoaderBuilder(AdsComponent.create(context3, adapterFactory3, readInt3), context3, readString3);
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, loaderBuilder);
                break;
            case 4:
            case 7:
                // The wrapper binder is read and discarded so the parcel is fully consumed; codes
                // 4 and 7 then reply with a null interface.
                IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, null);
                break;
            case 5:
                IObjectWrapper objectWrapper4 = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                IObjectWrapper objectWrapper5 = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                // Both wrappers must hold FrameLayouts; the integer constant is passed to the
                // delegate unchanged.
                NativeViewDelegate viewDelegate = new NativeViewDelegate((FrameLayout) ObjectWrapper.unwrap(objectWrapper4), (FrameLayout) ObjectWrapper.unwrap(objectWrapper5), 19649000);
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, viewDelegate);
                break;
            case 6:
                IObjectWrapper objectWrapper6 = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                AdapterFactory adapterFactory4 = AdapterFactoryStub.asInterface(parcel.readStrongBinder());
                int readInt4 = parcel.readInt();
                // Code 6 is handled by the ClientApi subclass, which receives the unwrapped
                // arguments exactly as read.
                IInterface service = ((ClientApi) this).S0(objectWrapper6, adapterFactory4, readInt4);
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, service);
                break;
            case 8:
                IObjectWrapper objectWrapper7 = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                IInterface service2 = ((ClientApi) this).r5(objectWrapper7);
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, service2);
                break;
            case 9:
                IObjectWrapper objectWrapper8 = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                int readInt5 = parcel.readInt();
                // Code 9 builds the component from the context and the int alone; no adapter
                // factory is read for it.
                IInterface service3 = AdsComponent.createForVersion((Context) ObjectWrapper.unwrap(objectWrapper8), readInt5).createService();
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, service3);
                break;
            case 10:
                IObjectWrapper objectWrapper9 = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                CacheKey cacheKey3 = (CacheKey) ParcelHelper.readParcelable(parcel, CacheKey.CREATOR);
                String readString4 = parcel.readString();
                int readInt6 = parcel.readInt();
                IInterface service4 = ((ClientApi) this).z5(objectWrapper9, cacheKey3, readString4, readInt6);
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, service4);
                break;
            case 11:
                IObjectWrapper objectWrapper10 = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                IObjectWrapper objectWrapper11 = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                IObjectWrapper objectWrapper12 = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                // Code 11 expects a View followed by two HashMaps; the casts fail if the wrappers
                // hold other types.
                NativeViewHolderDelegate holderDelegate = new NativeViewHolderDelegate((View) ObjectWrapper.unwrap(objectWrapper10), (HashMap) ObjectWrapper.unwrap(objectWrapper11), (HashMap) ObjectWrapper.unwrap(objectWrapper12));
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, holderDelegate);
                break;
            case 12: {
                // Code 12 builds an ad unit handle by wiring a provider graph from the builder's
                // fields and the parent component's providers, then asking the final provider for
                // its value.
                IObjectWrapper objectWrapper13 = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                String readString5 = parcel.readString();
                AdapterFactory adapterFactory5 = AdapterFactoryStub.asInterface(parcel.readStrongBinder());
                int readInt7 = parcel.readInt();
                Context context4 = (Context) ObjectWrapper.unwrap(objectWrapper13);
                AdUnitComponentBuilder builder = AdsComponent.create(context4, adapterFactory5, readInt7).newAdUnitBuilder();
                Objects.requireNonNull(builder);
                Objects.requireNonNull(context4);
                // The context and ad unit id go straight into builder fields; the values are read
                // back from those fields further down.
                builder.context = context4;
                builder.adUnitId = readString5;
                // Only the context is checked for being set here; the ad unit id may still be
                // null.
                BuilderChecks.requireSet(context4, Context.class);
                RootComponent parent = builder.parent;
                Context builderContext = builder.context;
                String adUnitId = builder.adUnitId;
                Objects.requireNonNull(builderContext, "instance cannot be null");
                // The fixed context is wrapped as a provider so the factories below can take it as
                // an input like any other provider.
                InstanceFactory contextFactory = new InstanceFactory<>(builderContext);
                InstanceProvider<EnvironmentState> environmentProvider = parent.environmentProvider;
                InstanceProvider<ConfigState> configProvider = parent.configProvider;
                TernaryFactory stateFactory = new TernaryFactory(contextFactory, environmentProvider, configProvider, 4);
                UnaryFactory environmentFactory = new UnaryFactory(environmentProvider, 28);
                Object uninitialized = CachingProvider.UNINITIALIZED;
                InstanceProvider cachedEnvironment;
                // Each factory is wrapped in a CachingProvider unless it already is one, and that
                // same wrapped instance is passed to every later factory that needs it. For
                // example, cachedEnvironment feeds both the loader factory and the handle factory.
                if ((Object) environmentFactory instanceof CachingProvider) {
                    cachedEnvironment = environmentFactory;
                } else {
                    cachedEnvironment = new CachingProvider<>(environmentFactory);
                }
                ConstantProvider constantProvider = ConstantProvider.INSTANCE;
                InstanceProvider cachedConstant;
                if ((Object) constantProvider instanceof CachingProvider) {
                    cachedConstant = constantProvider;
                } else {
                    cachedConstant = new CachingProvider<>(constantProvider);
                }
                InstanceProvider<Executor> executorProvider = parent.executorProvider;
                InstanceProvider<AdsComponent> componentProvider = parent.componentProvider;
                StaticProvider staticProvider = StaticProvider.INSTANCE;
                // The loader takes seven inputs: context, executor, component, state factory,
                // cached environment, the static provider and the cached constant provider.
                SevenArgFactory loaderFactory = new SevenArgFactory(contextFactory, executorProvider, componentProvider, stateFactory, cachedEnvironment, staticProvider, cachedConstant, 2);
                InstanceProvider cachedLoader;
                if ((Object) loaderFactory instanceof CachingProvider) {
                    cachedLoader = loaderFactory;
                } else {
                    cachedLoader = new CachingProvider<>(loaderFactory);
                }
                if ((Object) new TernaryFactory(cachedLoader, cachedEnvironment, cachedConstant, 5) instanceof CachingProvider) {}
                // ofNullable lets a null ad unit id through here, unlike code 13, which rejects
                // null.
                ProvisionFactory adUnitIdFactory = InstanceFactory.ofNullable(adUnitId);
                InstanceProvider handleFactory = new QuaternaryFactory(adUnitIdFactory, cachedLoader, cachedEnvironment, cachedConstant, 23);
                // Calling get on the final, cached provider is what pulls values through the whole
                // graph and yields the handle returned to the caller.
                AdUnitHandle handle = (AdUnitHandle) (!(handleFactory instanceof CachingProvider) ? new CachingProvider<>(handleFactory) : handleFactory).get();
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, handle);
                break;
            }
            case 13: {
                // Code 13 is the sized variant: it also reads a cache key, and it requires a
                // non-null ad unit id.
                IObjectWrapper objectWrapper14 = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                CacheKey cacheKey4 = (CacheKey) ParcelHelper.readParcelable(parcel, CacheKey.CREATOR);
                String readString6 = parcel.readString();
                AdapterFactory adapterFactory6 = AdapterFactoryStub.asInterface(parcel.readStrongBinder());
                int readInt8 = parcel.readInt();
                Context context5 = (Context) ObjectWrapper.unwrap(objectWrapper14);
                AdUnitComponentBuilder sizedBuilder = AdsComponent.create(context5, adapterFactory6, readInt8).newSizedAdUnitBuilder();
                Objects.requireNonNull(sizedBuilder);
                // A null ad unit string throws NullPointerException here, before any component
                // state is touched.
                Objects.requireNonNull(readString6);
                sizedBuilder.adUnitId = readString6;
                Objects.requireNonNull(context5);
                sizedBuilder.context = context5;
                BuilderChecks.requireSet(context5, Context.class);
                // Both required builder fields are checked before the graph is wired.
                BuilderChecks.requireSet(sizedBuilder.adUnitId, String.class);
                RootComponent parent = sizedBuilder.parent;
                Context builderContext = sizedBuilder.context;
                String adUnitId = sizedBuilder.adUnitId;
                Objects.requireNonNull(builderContext, "instance cannot be null");
                InstanceFactory contextFactory = new InstanceFactory<>(builderContext);
                Objects.requireNonNull(adUnitId, "instance cannot be null");
                InstanceFactory adUnitIdFactory = new InstanceFactory<>(adUnitId);
                InstanceProvider<EnvironmentState> environmentProvider = parent.environmentProvider;
                InstanceProvider<ConfigState> configProvider = parent.configProvider;
                TernaryFactory stateFactory = new TernaryFactory(contextFactory, environmentProvider, configProvider, 3);
                UnaryFactory environmentFactory = new UnaryFactory(environmentProvider, 27);
                Object uninitialized = CachingProvider.UNINITIALIZED;
                InstanceProvider cachedEnvironment;
                if ((Object) environmentFactory instanceof CachingProvider) {
                    cachedEnvironment = environmentFactory;
                } else {
                    cachedEnvironment = new CachingProvider<>(environmentFactory);
                }
                InstanceProvider<Executor> executorProvider = parent.executorProvider;
                InstanceProvider<AdsComponent> componentProvider = parent.componentProvider;
                StaticProvider staticProvider = StaticProvider.INSTANCE;
                // This loader takes six inputs; unlike code 12, it has no constant provider.
                SixArgFactory loaderFactory = new SixArgFactory(contextFactory, executorProvider, componentProvider, stateFactory, cachedEnvironment, staticProvider, 7);
                InstanceProvider cachedLoader = (Object) loaderFactory instanceof CachingProvider ? loaderFactory : new CachingProvider<>(loaderFactory);
                InstanceProvider<AdsComponent> componentProvider2 = parent.componentProvider;
                InstanceProvider<SdkConfig> sdkConfigProvider = parent.sdkConfigProvider;
                // Besides the cached loader and environment, the handle factory takes the parent's
                // component and SDK config providers plus the fixed context and ad unit id.
                InstanceProvider handleFactory = new SixArgFactory(componentProvider2, contextFactory, adUnitIdFactory, cachedLoader, cachedEnvironment, sdkConfigProvider, 8);
                SizedAdUnitHandle handle = (SizedAdUnitHandle) (!(handleFactory instanceof CachingProvider) ? new CachingProvider<>(handleFactory) : handleFactory).get();
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, handle);
                break;
            }
            default:
                // Unrecognized codes skip the reply entirely.
                return false;
        }
        return true;
    }
}
