/*
 * Provider whose shared instance yields a new PartialVideoMapper each time get is called.
 */
package app.youtube;

public final class PartialVideoMapperFactory implements javax.inject.Provider {
   public static final PartialVideoMapperFactory instance = new PartialVideoMapperFactory();

   @Override
   public Object get() {
      return new PartialVideoMapper();
   }
}
