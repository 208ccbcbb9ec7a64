/*
 * Holds a status together with optional data or an error. success and error build the two settled
 * states, and a LOADING value can only come from the constructor. equals, hashCode and toString
 * cover all three fields, and each field may be null.
 */
package app.resource;

import kotlin.jvm.internal.Intrinsics;

public final class Resource<T> {
   public static final Companion Companion = new Companion();
   public final Resource.Status status;
   public final T data;
   public final Throwable exception;

   public Resource(Resource.Status status, T data, Throwable exception) {
      this.status = status;
      this.data = data;
      this.exception = exception;
   }

   public static <T> Resource<T> success(T data) {
      return new Resource<>(Resource.Status.SUCCESS, data, null);
   }

   public static <T> Resource<T> error(Throwable exception) {
      return new Resource<>(Resource.Status.ERROR, null, exception);
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Resource) {
            Resource otherResource = (Resource)other;
            // Intrinsics.areEqual counts two nulls as equal, so two success results holding equal
            // data match, and two error results with equal exceptions match.
            if (Intrinsics.areEqual(this.status, otherResource.status) && Intrinsics.areEqual(this.data, otherResource.data) && Intrinsics.areEqual(this.exception, otherResource.exception)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      Resource.Status status = this.status;
      // Null fields count as 0; with status hash s, data hash d and no exception, the result is
      // (s*31 + d)*31.
      int result = (status != null ? status.hashCode() : 0) * 31;
      T data = this.data;
      result = (result + (data != null ? data.hashCode() : 0)) * 31;
      Throwable exception = this.exception;
      return result + (exception != null ? exception.hashCode() : 0);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("Resource(status=");
      builder.append(this.status);
      builder.append(", data=");
      builder.append(this.data);
      builder.append(", exception=");
      builder.append(this.exception);
      builder.append(")");
      return builder.toString();
   }

   public static final class Companion {
      public Companion() {
      }
   }

   public enum Status {
      ERROR,
      LOADING,
      SUCCESS
   }
}
