package com.ixdatec.alarmob.ui.youtube.search;

import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.youtube.model.SearchListResponse;

import e.g_2;
import e.k_2;
import e.n_2;

import na.l_2;

import app.coroutine.context.d_2;

import ra.e_2;
import ra.h_2;

import app.functional.p_2;

/**
 * Coroutine body that fetches one page of search results. It never throws: any failure is handed
 * to a helper coroutine and null is returned.
 */
@e_2(
   f = "YoutubeSearchViewModel.kt",
   l = {},
   m = "invokeSuspend",
   c = "com.ixdatec.alarmob.ui.youtube.search.YoutubeSearchViewModel$YoutubeApiSearchDataSourceFactory$getResult$2"
)
public final class SearchListFetcher extends h_2 implements p_2 {
   public final YoutubeSearchViewModel.YoutubeApiSearchDataSourceFactory factory;
   public final String pageToken;
   public final YoutubeSearchViewModel viewModel;

   public SearchListFetcher(YoutubeSearchViewModel.YoutubeApiSearchDataSourceFactory factory, String pageToken, YoutubeSearchViewModel viewModel, d_2<? super SearchListFetcher> completion) {
      super(2, (d_2) completion);
      this.factory = factory;
      this.pageToken = pageToken;
      this.viewModel = viewModel;
   }

   @Override
   public final d_2<l_2> k(Object value, d_2<?> completion) {
      // Builds a fresh copy bound to the new completion, carrying over the factory, token and view
      // model.
      return (d_2<l_2>)(d_2)(new SearchListFetcher(this.factory, this.pageToken, this.viewModel, (d_2) completion));
   }

   @Override
   public Object f(Object scope, Object completion) {
      // Builds a fresh copy and runs its body straight away.
      return new SearchListFetcher(this.factory, this.pageToken, this.viewModel, (d_2) completion).n(l_2.a);
   }

   // Fetches one page of video results for the factory's term
   @Override
   public final Object n(Object result) {
      k_2.f(result);
      // Stays null when either catch runs, so the caller gets null for a failed page instead of an
      // exception.
      SearchListResponse response = null;

      try {
         // Asks for at most 50 items, of type video only. The fields mask keeps titles, channel
         // title, video id and both page tokens, so nothing else in the response is filled.
         response = (SearchListResponse)this.factory.youTube.search().list(e.h_2.h("snippet")).setQ(this.factory.term).setMaxResults(new Long(50L)).setType(e.h_2.h("video")).setFields("items(snippet/title,snippet/channelTitle,id/videoId),prevPageToken,nextPageToken").setPageToken(this.pageToken).execute();
      } catch (UserRecoverableAuthIOException authException) {
         // Auth failures are not retried here. The exception is passed to SearchAuthErrorNotifier,
         // which publishes it on authErrorEvent.
         n_2.j(g_2.d(this.viewModel), null, null, new SearchAuthErrorNotifier(this.viewModel, authException, null), 3, null);
      } catch (Exception exception) {
         ac.a_2.b(exception);
         // Every other failure runs SearchFailureHandler, which starts a new search for the same
         // term.
         n_2.j(g_2.d(this.viewModel), null, null, new SearchFailureHandler(this.viewModel, this.factory, null), 3, null);
      }

      return response;
   }

   @e_2(
      f = "YoutubeSearchViewModel.kt",
      l = {},
      m = "invokeSuspend",
      c = "com.ixdatec.alarmob.ui.youtube.search.YoutubeSearchViewModel$YoutubeApiSearchDataSourceFactory$getResult$2$1"
   )
   public static final class SearchAuthErrorNotifier extends h_2 implements p_2 {
      public final YoutubeSearchViewModel viewModel;
      public final UserRecoverableAuthIOException authError;

      public SearchAuthErrorNotifier(YoutubeSearchViewModel viewModel, UserRecoverableAuthIOException authError, d_2<? super SearchAuthErrorNotifier> completion) {
         super(2, (d_2) completion);
         this.viewModel = viewModel;
         this.authError = authError;
      }

      @Override
      public final d_2<l_2> k(Object value, d_2<?> completion) {
         return (d_2<l_2>)(d_2)(new SearchAuthErrorNotifier(this.viewModel, this.authError, (d_2) completion));
      }

      @Override
      public Object f(Object scope, Object completion) {
         return new SearchAuthErrorNotifier(this.viewModel, this.authError, (d_2) completion).n(l_2.a);
      }

      @Override
      public final Object n(Object result) {
         k_2.f(result);
         // The caught exception is passed on as it is.
         this.viewModel.authErrorEvent.l(this.authError);
         return l_2.a;
      }
   }

   @e_2(
      f = "YoutubeSearchViewModel.kt",
      l = {},
      m = "invokeSuspend",
      c = "com.ixdatec.alarmob.ui.youtube.search.YoutubeSearchViewModel$YoutubeApiSearchDataSourceFactory$getResult$2$2"
   )
   public static final class SearchFailureHandler extends h_2 implements p_2 {
      public final YoutubeSearchViewModel viewModel;
      public final YoutubeSearchViewModel.YoutubeApiSearchDataSourceFactory factory;

      public SearchFailureHandler(YoutubeSearchViewModel viewModel, YoutubeSearchViewModel.YoutubeApiSearchDataSourceFactory factory, d_2<? super SearchFailureHandler> completion) {
         super(2, (d_2) completion);
         this.viewModel = viewModel;
         this.factory = factory;
      }

      @Override
      public final d_2<l_2> k(Object value, d_2<?> completion) {
         return (d_2<l_2>)(d_2)(new SearchFailureHandler(this.viewModel, this.factory, (d_2) completion));
      }

      @Override
      public Object f(Object scope, Object completion) {
         return new SearchFailureHandler(this.viewModel, this.factory, (d_2) completion).n(l_2.a);
      }

      @Override
      public final Object n(Object result) {
         k_2.f(result);
         // Set before search is called, so search already sees the flag raised.
         this.viewModel.searchStarted = true;
         this.viewModel.search(this.factory.term);
         return l_2.a;
      }
   }
}
