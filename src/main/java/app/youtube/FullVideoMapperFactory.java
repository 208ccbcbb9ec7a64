/*
 * Provider whose shared instance hands out a new FullVideoMapper on every get call.
 */
package app.youtube;

public final class FullVideoMapperFactory implements javax.inject.Provider {
   public static final FullVideoMapperFactory instance = new FullVideoMapperFactory();

   @Override
   public Object get() {
      return new FullVideoMapper();
   }
}
