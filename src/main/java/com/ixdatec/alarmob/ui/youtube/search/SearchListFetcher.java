/*
 * Runs one YouTube Data API search request for a paging source's search term and a page token, and
 * returns the response, or null when the request fails. Failures are not thrown back to the
 * caller. Each is reported by launching a second coroutine in the view model's scope. An auth
 * error that the user can resolve is handed to the view model's auth error event by
 * SearchAuthErrorNotifier. Any other error is logged, and SearchFailureHandler starts the search
 * again with the same term.
 */
package com.ixdatec.alarmob.ui.youtube.search;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.youtube.model.SearchListResponse;

import androidx.lifecycle.ViewModelKt;

import java.util.Collections;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import timber.log.Timber;

/**
 * Suspend lambda of two arguments that holds the paging source, page token and view model it
 * needs, so a new instance can be built for each run.
 */
@DebugMetadata(
   f = "YoutubeSearchViewModel.kt",
   l = {},
   m = "invokeSuspend",
   c = "com.ixdatec.alarmob.ui.youtube.search.YoutubeSearchViewModel$YoutubeApiSearchDataSourceFactory$getResult$2"
)
public final class SearchListFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
   public final YoutubeSearchViewModel.YoutubeApiPagingSource pagingSource;
   public final String pageToken;
   public final YoutubeSearchViewModel viewModel;

   // The arity of 2 passed to the superclass matches the two arguments accepted by invoke.
   public SearchListFetcher(YoutubeSearchViewModel.YoutubeApiPagingSource pagingSource, String pageToken, YoutubeSearchViewModel viewModel, Continuation<? super SearchListFetcher> completion) {
      super(2, (Continuation) completion);
      this.pagingSource = pagingSource;
      this.pageToken = pageToken;
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // Builds a fresh copy bound to the new completion, carrying over the paging source, token and view
      // model.
      return (Continuation<Unit>)(Continuation)(new SearchListFetcher(this.pagingSource, this.pageToken, this.viewModel, (Continuation) completion));
   }

   // The scope argument is ignored. A new instance bound to the given completion runs the body at
   // once with Unit as its input.
   @Override
   public Object invoke(Object scope, Object completion) {
      return new SearchListFetcher(this.pagingSource, this.pageToken, this.viewModel, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
   }

   // Fetches one page of video results for the paging source's term
   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows when the value the coroutine resumed with is a failure, so the request never runs
      // after a failed resume.
      ResultKt.throwOnFailure(result);
      // Stays null if either catch branch runs, and that null becomes the method's result.
      SearchListResponse response = null;

      try {
         // Asks for the snippet part of videos only, at most 50 per page. The field filter keeps
         // just each item's title, channel title and video id plus the previous and next page
         // tokens. The stored token picks the page.
         response = this.pagingSource.youTube.search().list(Collections.singletonList("snippet")).setQ(this.pagingSource.term).setMaxResults(50L).setType(Collections.singletonList("video")).setFields("items(snippet/title,snippet/channelTitle,id/videoId),prevPageToken,nextPageToken").setPageToken(this.pageToken).execute();
      } catch (UserRecoverableAuthIOException authException) {
         // The auth catch must come before the general Exception catch because the auth exception
         // is a subclass of it. This launch does not wait, so the method still returns null right
         // away.
         BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchAuthErrorNotifier(this.viewModel, authException, null));
      } catch (Exception exception) {
         Timber.e(exception);
         // The retry also runs in the view model's scope without being awaited.
         BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchFailureHandler(this.viewModel, this.pagingSource, null));
      }

      return response;
   }

   // Coroutine body that puts the caught auth exception into the view model's auth error event.
   @DebugMetadata(
      f = "YoutubeSearchViewModel.kt",
      l = {},
      m = "invokeSuspend",
      c = "com.ixdatec.alarmob.ui.youtube.search.YoutubeSearchViewModel$YoutubeApiSearchDataSourceFactory$getResult$2$1"
   )
   public static final class SearchAuthErrorNotifier extends SuspendLambda implements Function2<Object, Object, Object> {
      public final YoutubeSearchViewModel viewModel;
      public final UserRecoverableAuthIOException authError;

      public SearchAuthErrorNotifier(YoutubeSearchViewModel viewModel, UserRecoverableAuthIOException authError, Continuation<? super SearchAuthErrorNotifier> completion) {
         super(2, (Continuation) completion);
         this.viewModel = viewModel;
         this.authError = authError;
      }

      @Override
      public final Continuation<Unit> create(Object value, Continuation<?> completion) {
         return (Continuation<Unit>)(Continuation)(new SearchAuthErrorNotifier(this.viewModel, this.authError, (Continuation) completion));
      }

      @Override
      public Object invoke(Object scope, Object completion) {
         return new SearchAuthErrorNotifier(this.viewModel, this.authError, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Object invokeSuspend(Object result) {
         ResultKt.throwOnFailure(result);
         this.viewModel.getAuthErrorEvent().setValue(this.authError);
         return Unit.INSTANCE;
      }
   }

   // Coroutine body that starts a failed search over, using the term of the paging source that
   // failed.
   @DebugMetadata(
      f = "YoutubeSearchViewModel.kt",
      l = {},
      m = "invokeSuspend",
      c = "com.ixdatec.alarmob.ui.youtube.search.YoutubeSearchViewModel$YoutubeApiSearchDataSourceFactory$getResult$2$2"
   )
   public static final class SearchFailureHandler extends SuspendLambda implements Function2<Object, Object, Object> {
      public final YoutubeSearchViewModel viewModel;
      public final YoutubeSearchViewModel.YoutubeApiPagingSource pagingSource;

      public SearchFailureHandler(YoutubeSearchViewModel viewModel, YoutubeSearchViewModel.YoutubeApiPagingSource pagingSource, Continuation<? super SearchFailureHandler> completion) {
         super(2, (Continuation) completion);
         this.viewModel = viewModel;
         this.pagingSource = pagingSource;
      }

      @Override
      public final Continuation<Unit> create(Object value, Continuation<?> completion) {
         return (Continuation<Unit>)(Continuation)(new SearchFailureHandler(this.viewModel, this.pagingSource, (Continuation) completion));
      }

      @Override
      public Object invoke(Object scope, Object completion) {
         return new SearchFailureHandler(this.viewModel, this.pagingSource, (Continuation) completion).invokeSuspend(Unit.INSTANCE);
      }

      @Override
      public final Object invokeSuspend(Object result) {
         ResultKt.throwOnFailure(result);
         // The flag is set before search is called, so search already sees it as true.
         this.viewModel.searchStarted = true;
         this.viewModel.search(this.pagingSource.term);
         return Unit.INSTANCE;
      }
   }
}
