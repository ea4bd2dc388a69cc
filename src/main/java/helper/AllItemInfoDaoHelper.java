/*
 * Keeps one set of greenDAO DAOs for the app's lookup tables and offers a replace-all write and a
 * load-all read for each table. getInstance builds the single helper on first use. Its constructor
 * pulls every DAO from DatabaseLoader's session into fields, most of them static. Each Insert
 * method empties its table and then writes the whole new list, so a table holds exactly the last
 * list given to it. Reads return every row, some also as an Rx Observable, and the sub-permission
 * methods add filtered and by-code queries.
 */
package helper;

import bean.AcceptanceProcess;
import bean.Auths;
import bean.CityList;
import bean.ComplainType;
import bean.CustomerRank;
import bean.HouseStatus;
import bean.HouseType;
import bean.IntentionProcess;
import bean.IntentionProcessOrder;
import bean.IsComplete;
import bean.OrderRank;
import bean.OrderWay;
import bean.QuestionType;
import bean.RenovationStyle;
import bean.SignProcess;
import bean.SignProcessOrder;
import bean.StatisticsDate;
import bean.StatisticsType;
import bean.SubAuthS;

import com.sysanex.decoration.configuration.PowersConfiguration;

import dao.AcceptanceProcessDao;
import dao.AuthsDao;
import dao.CityListDao;
import dao.ComplainTypeDao;
import dao.CustomerRankDao;
import dao.HouseStatusDao;
import dao.HouseTypeDao;
import dao.IntentionProcessDao;
import dao.IntentionProcessOrderDao;
import dao.IsCompleteDao;
import dao.OrderRankDao;
import dao.OrderWayDao;
import dao.QuestionTypeDao;
import dao.RenovationStyleDao;
import dao.SignProcessDao;
import dao.SignProcessOrderDao;
import dao.StatisticsDateDao;
import dao.StatisticsTypeDao;
import dao.SubAuthSDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

import rx.Observable;

public class AllItemInfoDaoHelper {
    /**
     * Set by the first getInstance call and returned by every later call; the constructor runs
     * only that once.
     */
    private static AllItemInfoDaoHelper instance;

    /**
     * Most DAO fields are static but are filled by the private constructor, so they hold values
     * only after getInstance has run.
     */
    private static CustomerRankDao customerRankDao;
    private static IsCompleteDao isCompleteDao;
    private static CityListDao cityListDao;
    private static AuthsDao authsDao;
    private static SubAuthSDao subAuthSDao;
    private static IntentionProcessDao intentionProcessDao;
    /**
     * An instance field, unlike its neighbours, so it is reached only through the object
     * getInstance returns.
     */
    private IntentionProcessOrderDao intentionProcessOrderDao;
    private static SignProcessDao signProcessDao;
    private SignProcessOrderDao signProcessOrderDao;
    private static AcceptanceProcessDao acceptanceProcessDao;
    private static OrderRankDao orderRankDao;
    private static HouseStatusDao houseStatusDao;
    private static HouseTypeDao houseTypeDao;
    private static RenovationStyleDao renovationStyleDao;
    private static QuestionTypeDao questionTypeDao;
    private static ComplainTypeDao complainTypeDao;
    private static StatisticsDateDao statisticsDateDao;
    private static StatisticsTypeDao statisticsTypeDao;
    private static OrderWayDao orderWayDao;

    /**
     * Every DAO comes from the same DatabaseLoader session. All assignments share one try block.
     * If getting the session or any DAO throws, that DAO and every one after it in this order stay
     * null. The stack trace is printed and construction still succeeds, so later calls see the
     * null fields.
     */
    private AllItemInfoDaoHelper() {
        try {
            customerRankDao = DatabaseLoader.getDaoSession().getCustomerRankDao();
            isCompleteDao = DatabaseLoader.getDaoSession().getIsCompleteDao();
            cityListDao = DatabaseLoader.getDaoSession().getCityListDao();
            authsDao = DatabaseLoader.getDaoSession().getAuthsDao();
            subAuthSDao = DatabaseLoader.getDaoSession().getSubAuthSDao();
            intentionProcessDao = DatabaseLoader.getDaoSession().getIntentionProcessDao();
            signProcessDao = DatabaseLoader.getDaoSession().getSignProcessDao();
            acceptanceProcessDao = DatabaseLoader.getDaoSession().getAcceptanceProcessDao();
            orderRankDao = DatabaseLoader.getDaoSession().getOrderRankDao();
            houseStatusDao = DatabaseLoader.getDaoSession().getHouseStatusDao();
            houseTypeDao = DatabaseLoader.getDaoSession().getHouseTypeDao();
            renovationStyleDao = DatabaseLoader.getDaoSession().getRenovationStyleDao();
            questionTypeDao = DatabaseLoader.getDaoSession().getQuestionTypeDao();
            complainTypeDao = DatabaseLoader.getDaoSession().getComplainTypeDao();

            statisticsDateDao = DatabaseLoader.getDaoSession().getStatisticsDateDao();
            statisticsTypeDao = DatabaseLoader.getDaoSession().getStatisticsTypeDao();
            orderWayDao = DatabaseLoader.getDaoSession().getOrderWayDao();

            // These two order DAOs are fetched last, so a failure anywhere above leaves both of
            // them null.
            intentionProcessOrderDao = DatabaseLoader.getDaoSession().getIntentionProcessOrderDao();
            signProcessOrderDao = DatabaseLoader.getDaoSession().getSignProcessOrderDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazy creation: the first call runs the constructor, and each later call returns that same
     * object without touching the database again.
     */
    public static AllItemInfoDaoHelper getInstance() {
        if (instance == null) {
            instance = new AllItemInfoDaoHelper();
        }
        return instance;
    }

    /**
     * 插入用户权限列表(Auths)
     *
     * @param lsy
     */
    public void InsertAuths(List<Auths> lsy) {
        // This is the replace-all pattern every Insert method follows. It does nothing when the
        // DAO failed to load or the list is null. Otherwise it clears the table, then writes the
        // list through insertOrReplaceInTx, which runs as one transaction. An empty list therefore
        // leaves the table empty, and list entries sharing a key replace one another, so the last
        // one wins.
        if (authsDao != null && lsy != null) {
            authsDao.deleteAll();
            authsDao.insertOrReplaceInTx(lsy);
        }
    }

    /**
     * 获得用户权限列表(Auths)
     *
     * @return
     */
    public List<Auths> GetAllAuths() {
        // There is no null check here, unlike InsertAuths, so a DAO the constructor left null
        // throws NullPointerException. Otherwise every stored row is returned, with no filter or
        // ordering; the other GetAll methods behave the same way.
        return authsDao.loadAll();
    }


    /**
     * 插入子权限列表(SubAuthS)
     *
     * @param lsy
     */
    public void InsertSubAuthS(List<SubAuthS> lsy) {
        if (subAuthSDao != null && lsy != null) {
            subAuthSDao.deleteAll();
            subAuthSDao.insertOrReplaceInTx(lsy);
        }
    }

    /**
     * 获得子权限列表(SubAuthS)
     *
     * @return
     */
    public List<SubAuthS> GetAllSubAuthS(int isSign) {
        // Builds a filtered view of the sub-permissions. The conditions passed to one where call
        // are combined with AND, so a row is returned only if its ConstCode differs from every
        // listed code.
        QueryBuilder<SubAuthS> qb = subAuthSDao.queryBuilder();
        QueryBuilder<SubAuthS> Sy = null;
        // isSign == 0 hides five codes; any other value hides only three, so EDITCONTRACT and
        // ACCEPTANCE rows come back. For example, with isSign 1 a row coded EDITCONTRACT is
        // included, and with isSign 0 it is left out.
        if (isSign == 0) {
            Sy = qb.where(SubAuthSDao.Properties.ConstCode.notEq(PowersConfiguration.CONDIARY),
                    SubAuthSDao.Properties.ConstCode.notEq(PowersConfiguration.EDITCONTRACT),
                    SubAuthSDao.Properties.ConstCode.notEq(PowersConfiguration.ACCEPTANCE),
                    SubAuthSDao.Properties.ConstCode.notEq(PowersConfiguration.TOSIGNACONTRACT),
                    SubAuthSDao.Properties.ConstCode.notEq(PowersConfiguration.ASSIGNEDUSER));
        } else {
            Sy = qb.where(SubAuthSDao.Properties.ConstCode.notEq(PowersConfiguration.CONDIARY),
                    SubAuthSDao.Properties.ConstCode.notEq(PowersConfiguration.TOSIGNACONTRACT),
                    SubAuthSDao.Properties.ConstCode.notEq(PowersConfiguration.ASSIGNEDUSER));
        }
        // list() runs the built query against the table at this moment, so rows inserted later
        // need another call.
        return (null != Sy) ? Sy.list() : null;
    }

    /**
     * 根据权限Code获得子权限(SubAuthS)
     *
     * @return
     */
    public SubAuthS GetSubAuthS(String ConstCode) {
        // Looks up the sub-permission whose code equals the argument exactly and returns the first
        // match, or null when nothing matches.
        QueryBuilder<SubAuthS> qb = subAuthSDao.queryBuilder();
        QueryBuilder<SubAuthS> Sy = qb.where(SubAuthSDao.Properties.ConstCode.eq(ConstCode));
        // Each Sy.list() call runs the query again, so this one expression can read the table up
        // to three times.
        return (null != Sy && null != Sy.list() & Sy.list().size() > 0) ? Sy.list().get(0) : null;
    }

    /**
     * 根据权限Code判断是否有此权限
     *
     * @return
     */
    public boolean isExistSubAuth(String ConstCode) {
        // Same exact-code query as GetSubAuthS, but it only reports whether any row exists,
        // without returning the row.
        QueryBuilder<SubAuthS> qb = subAuthSDao.queryBuilder();
        QueryBuilder<SubAuthS> Sy = qb.where(SubAuthSDao.Properties.ConstCode.eq(ConstCode));
        // True when at least one row matches and false when none does; the query can run twice
        // here.
        return (null != Sy && Sy.list() != null && Sy.list().size() > 0) ? true : false;
    }

    /*************************************************
     * 【意向客户】相关数据库操作
     * CustomerRank
     *************************************************/

    /**
     * 插入CustomerRank数据
     */
    public void InsertCustomerRank(List<CustomerRank> list){
        // Same replace-all rule as InsertAuths; a null list or a missing DAO is ignored without
        // any error.
        if(customerRankDao != null && list != null){
            customerRankDao.deleteAll();
            customerRankDao.insertOrReplaceInTx(list);
        }
    }
    /**
     * 获得CustomerRank数据
     * @return
     */
    public List<CustomerRank> GetAllCustomerRank(){
        // Throws NullPointerException if customerRankDao was never loaded; otherwise returns all
        // stored ranks.
        return customerRankDao.loadAll();
    }

    /*************************************************
     * 【意向客户】相关数据库操作
     * IsCompleteDao
     *************************************************/
    /**
     * 插入IsComplete数据
     * @param list
     */
    public void InsertIsComplete(List<IsComplete> list){
        // Replaces the whole IsComplete table with the given list, so passing an empty list clears
        // it.
        if(isCompleteDao != null && list != null){
            isCompleteDao.deleteAll();
            isCompleteDao.insertOrReplaceInTx(list);
        }
    }
    /**
     * 获得IsComplete列表
     * @return
     */
    public List<IsComplete> GetAllIsComplete(){
        return isCompleteDao.loadAll();
    }

    /**
     * 插入城市信息
     * @param cityLists 数据集合
     */
    public void InsertCityList(List<CityList> cityLists){
        // City rows are replaced wholesale on every call, so a partial list drops every city not
        // in it.
        if (cityListDao != null && cityLists != null){
            cityListDao.deleteAll();
            cityListDao.insertOrReplaceInTx(cityLists);
        }
    }

    /**
     * 获得城市列表信息
     * @return
     */
    public List<CityList> GetAllCityList(){
        return cityListDao.loadAll();
    }

    /**
     * 获得城市列表信息Rx
     * @return
     */
    public Observable<List<CityList>> GetAllCityListRx(){
        // Rx variant of GetAllCityList: greenDAO's RxDao returns an Observable that emits the full
        // city table as one list.
        return cityListDao.rx().loadAll();
    }

    /**
     * 插入可进入信息
     * @param processList 数据集合
     */
    public void InsertIntentionProcess(List<IntentionProcess> processList){
        // Same replace-all rule; any rows missing from processList are gone after the call.
        if (intentionProcessDao != null && processList != null){
            intentionProcessDao.deleteAll();
            intentionProcessDao.insertOrReplaceInTx(processList);
        }
    }

    /**
     * 获得可进入信息
     * @return
     */
    public List<IntentionProcess> GetAllIntentionProcess(){
        return intentionProcessDao.loadAll();
    }

    /**
     * Observable form of GetAllIntentionProcess, emitting the whole table as a single list.
     */
    public Observable<List<IntentionProcess>> GetAllIntentionProcessRx(){
        return intentionProcessDao.rx().loadAll();
    }

    /**
     * 插入意向阶段订单信息集合
     * @param ipoList 意向阶段订单信息集合
     */
    public void InsertIntentionProcessOrder(List<IntentionProcessOrder> ipoList){
        // Uses the instance field intentionProcessOrderDao. It is skipped when construction failed
        // before that DAO was fetched.
        if (intentionProcessOrderDao != null && ipoList != null){
            intentionProcessOrderDao.deleteAll();
            intentionProcessOrderDao.insertOrReplaceInTx(ipoList);
        }
    }
    /**
     * Emits every stored intention-stage order as one list; there is no plain List version of this
     * read.
     */
    public Observable<List<IntentionProcessOrder>> GetAllIntentionProcessOrderRx(){
        return intentionProcessOrderDao.rx().loadAll();
    }

    /**
     * 插入签单阶段订单信息集合
     * @param spoList 签单阶段订单信息集合
     */
    public void InsertSignProcessOrder(List<SignProcessOrder> spoList){
        // The two order tables are replaced independently, so refreshing signed orders leaves
        // intention orders untouched.
        if (signProcessOrderDao != null && spoList != null){
            signProcessOrderDao.deleteAll();
            signProcessOrderDao.insertOrReplaceInTx(spoList);
        }
    }
    /**
     * Observable over the whole SignProcessOrder table, read through the instance field like its
     * insert.
     */
    public Observable<List<SignProcessOrder>> GetAllSignProcessOrderRx(){
        return signProcessOrderDao.rx().loadAll();
    }

    /**
     * 插入能签单信息
     * @param processList 数据集合
     */
    public void InsertSignProcess(List<SignProcess> processList){
        // Same delete-then-insert sequence, so signProcess rows always match the last non-null
        // list passed in.
        if (signProcessDao != null && processList != null){
            signProcessDao.deleteAll();
            signProcessDao.insertOrReplaceInTx(processList);
        }
    }

    /**
     * 获得能签单信息
     * @return
     */
    public List<SignProcess> GetAllSignProcess(){
        return signProcessDao.loadAll();
    }

    /**
     * Rx twin of GetAllSignProcess; both read the same table.
     */
    public Observable<List<SignProcess>> GetAllSignProcessRx(){
        return signProcessDao.rx().loadAll();
    }

    /**
     * 插入能入住信息
     * @param processList 数据集合
     */
    public void InsertAcceptanceProcess(List<AcceptanceProcess> processList){
        // Skipped silently when acceptanceProcessDao is null or processList is null; the existing
        // rows then stay as they were.
        if (acceptanceProcessDao != null && processList != null){
            acceptanceProcessDao.deleteAll();
            acceptanceProcessDao.insertOrReplaceInTx(processList);
        }
    }

    /**
     * 获得可入住信息
     * @return
     */
    public List<AcceptanceProcess> GetAllAcceptanceProcess(){
        return acceptanceProcessDao.loadAll();
    }

    /*************************************************
     * 【自定义】相关数据库操作
     *OrderRank
     * 意向程度
     *************************************************/
    /**
     * 插入意向程度信息
     * @param list
     */
    public void InsertOrderRank(List<OrderRank> list){
        // Replace-all write for the rank table; rows sharing a key within the list collapse to the
        // last one.
        if (orderRankDao != null && list != null){
            orderRankDao.deleteAll();
            orderRankDao.insertOrReplaceInTx(list);
        }
    }
    /**
     * 获得意向程度数据
     * @return
     */
    public List<OrderRank> GetAllOrderRank(){
        return orderRankDao.loadAll();
    }
    /**
     * Observable variant of GetAllOrderRank, emitting the whole rank table once as a list.
     */
    public Observable<List<OrderRank>> GetAllOrderRankRx(){
        return orderRankDao.rx().loadAll();
    }

    /*************************************************
     * 【自定义】相关数据库操作
     * HouseStatus
     * 房屋状态
     *************************************************/
    /**
     * 插入房屋状态数据
     * @param list
     */
    public void InsertHouseStatus(List<HouseStatus> list){
        // Clears and rewrites the house status table; a null list leaves the old rows in place.
        if (houseStatusDao != null && list != null){
            houseStatusDao.deleteAll();
            houseStatusDao.insertOrReplaceInTx(list);
        }
    }
    /**
     * 获得房屋状态数据
     * @return
     */
    public List<HouseStatus> GetAllHouseStatus(){
        return houseStatusDao.loadAll();
    }
    /*************************************************
     * 【自定义】相关数据库操作
     * RenovationStyle
     * 装修风格
     *************************************************/
    /**
     * 插入装修风格数据
     * @param list
     */
    public void InsertRenovationStyle(List<RenovationStyle> list){
        // Clears and rewrites the renovation style table; an empty list leaves it empty.
        if (renovationStyleDao != null && list != null){
            renovationStyleDao.deleteAll();
            renovationStyleDao.insertOrReplaceInTx(list);
        }
    }
    /**
     * 获得装修风格数据
     * @return
     */
    public List<RenovationStyle> GetAllRenovationStyle(){
        return renovationStyleDao.loadAll();
    }


    /*************************************************
     * 【自定义】相关数据库操作
     * HouseType
     * 户型
     *************************************************/
    /**
     * 插入户型数据
     * @param list
     */
    public void InsertHouseType(List<HouseType> list){
        // Replace-all write for house types, ignored when the list or DAO is null.
        if (houseTypeDao != null && list != null){
            houseTypeDao.deleteAll();
            houseTypeDao.insertOrReplaceInTx(list);
        }
    }
    /**
     * 获得户型数据
     * @return
     */
    public List<HouseType> GetAllHouseType(){
        return houseTypeDao.loadAll();
    }
    /*************************************************
     * 【自定义】相关数据库操作
     * QuestionType
     * 问题类型
     *************************************************/
    /**
     * 插入问题类型数据
     * @param list
     */
    public void InsertQuestionType(List<QuestionType> list){
        // Replace-all write for question types, following the same rule as the other Insert
        // methods.
        if (questionTypeDao != null && list != null){
            questionTypeDao.deleteAll();
            questionTypeDao.insertOrReplaceInTx(list);
        }
    }
    /**
     * 获得问题类型数据
     * @return
     */
    public List<QuestionType> GetAllQuestionType(){
        return questionTypeDao.loadAll();
    }
    /*************************************************
     * 【自定义】相关数据库操作
     * ComplainType
     * 投诉类型
     *************************************************/
    /**
     * 插入投诉类型数据
     * @param list
     */
    public void InsertComplainType(List<ComplainType> list){
        // Replace-all write for complaint types; the old rows are removed before the new list is
        // written.
        if (complainTypeDao != null && list != null){
            complainTypeDao.deleteAll();
            complainTypeDao.insertOrReplaceInTx(list);
        }
    }
    /**
     * 获得投诉类型数据
     * @return
     */
    public List<ComplainType> GetAllComplainType(){
        return complainTypeDao.loadAll();
    }

    /*****************************
    @bean<StatisticsDate> 统计日期类型
    *****************************/
    /**
     * 插入统计日期类型
     * @param list
     */
    public void InsertStatisticsDate(List<StatisticsDate> list){
        // Replace-all write for statistics date types; with a null list the existing rows are
        // kept.
        if (statisticsDateDao != null && list != null){
            statisticsDateDao.deleteAll();
            statisticsDateDao.insertOrReplaceInTx(list);
        }
    }
    /**
     * Full read of the statistics date table; it throws if the DAO was never loaded.
     */
    public List<StatisticsDate> GetAllStatisticsDate(){
        return statisticsDateDao.loadAll();
    }

    /*****************************
     @bean<StatisticsType> 统计类型
     *****************************/
    public void InsertStatisticsType(List<StatisticsType> list){
        // Replace-all write for statistics types, skipped when statisticsTypeDao is null.
        if (statisticsTypeDao != null && list != null){
            statisticsTypeDao.deleteAll();
            statisticsTypeDao.insertOrReplaceInTx(list);
        }
    }
    public List<StatisticsType> GetAllStatisticsType(){
        return statisticsTypeDao.loadAll();
    }

    /*****************************
     @bean<OrderWay> 订单渠道
     *****************************/
    public void InsertOrderWay(List<OrderWay> list){
        // Replace-all write for order channels; an empty list clears the table.
        if (orderWayDao != null && list != null){
            orderWayDao.deleteAll();
            orderWayDao.insertOrReplaceInTx(list);
        }
    }
    /**
     * Full read of the order channel table, with no null check on the DAO.
     */
    public List<OrderWay> GetAllOrderWay(){
        return orderWayDao.loadAll();
    }
}
