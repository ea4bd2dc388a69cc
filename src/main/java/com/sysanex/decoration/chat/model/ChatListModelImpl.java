/*
 * Reads the saved chat list and deletes a chat off the UI thread, using two AsyncTasks. Both tasks
 * hand their results to one OnLoadChatListListener on the main thread. Loading returns every row
 * from ChatInfoDaoHelper. Deleting removes the chat SDK conversation and then the local row for
 * that username.
 */
package com.sysanex.decoration.chat.model;

import android.os.AsyncTask;

import bean.ChatInfo;

import com.hyphenate.chat.EMClient;

import helper.ChatInfoDaoHelper;

import java.util.ArrayList;

public class ChatListModelImpl implements ChatListModel{

    @Override
    public void LoadChatList(String loginId,OnLoadChatListListener lisenter) {
        new DataBaseAsyncTask(loginId,lisenter).execute();
    }

    @Override
    public void DeleteChatRequest(String username, OnLoadChatListListener lisenter) {
        new DeleteDbMsg(username,lisenter).execute();
    }

    public interface OnLoadChatListListener{
        void onSuccess(ArrayList<ChatInfo> chatList);
        void onDeleteChatSuccess();
        void NoData();
    }

    /**
     * Runs getAllData on a background thread. The result reaches the listener in onPostExecute,
     * which AsyncTask runs on the main thread.
     */
    private class DataBaseAsyncTask extends AsyncTask<Void, Void, ArrayList<ChatInfo>>{
        private String mLoginId;
        private OnLoadChatListListener mLisenter;

        public DataBaseAsyncTask(String loginId, OnLoadChatListListener lisenter) {
            this.mLoginId = loginId;
            this.mLisenter=lisenter;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<ChatInfo> doInBackground(Void... params) {
            // The cast needs getAllData to return an ArrayList. Any other List type would throw
            // ClassCastException here.
            ArrayList<ChatInfo> allData= (ArrayList<ChatInfo>) ChatInfoDaoHelper.getInstance().getAllData();
            return allData;
        }

        @Override
        protected void onPostExecute(ArrayList<ChatInfo> chatInfos) {
            super.onPostExecute(chatInfos);
            // Null and empty results both map to NoData, so onSuccess always receives at least one
            // chat.
            if (chatInfos!=null&&chatInfos.size()>0){
                mLisenter.onSuccess(chatInfos);
            }else {
                mLisenter.NoData();
            }
        }
    }
    private class DeleteDbMsg extends AsyncTask<Void,Void,Void>{
        private String mUsername;
        private OnLoadChatListListener mLisenter;

        private DeleteDbMsg(String username, OnLoadChatListListener lisenter) {
            mUsername = username;
            mLisenter = lisenter;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The SDK conversation is removed before the local row. If the first call throws, the
            // second is skipped.
            try {
                EMClient.getInstance().chatManager().deleteConversation(mUsername, true);
                ChatInfoDaoHelper.getInstance().deleteData(mUsername);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            mLisenter.onDeleteChatSuccess();
        }
    }
}
