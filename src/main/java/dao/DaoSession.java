/*
 * Builds one greenDAO session over a database. It takes a shared map of per-DAO configurations,
 * gives each of its 28 DAOs a private copy with an identity scope of the requested type, creates
 * the DAOs and registers each under its entity class. The entity DAOs, such as CityListDao,
 * ComplainStatusDao, ComplainTypeDao and CustomerRankDao, then read and write through that
 * session, and where the scope type caches, entities stay cached until clear() empties every
 * scope. The constructor's three steps run in order, so configs are ready before any DAO reads
 * them and every DAO exists before it is registered.
 */
package dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import bean.AcceptanceProcess;
import bean.Auths;
import bean.ChatInfo;
import bean.CityList;
import bean.ComplainStatus;
import bean.ComplainType;
import bean.CustomerRank;
import bean.EffectImageTag;
import bean.HouseStatus;
import bean.HouseType;
import bean.IntentionProcess;
import bean.IsComplete;
import bean.IsSign;
import bean.JobAge;
import bean.OrderRank;
import bean.OrderWay;
import bean.PriceWidende;
import bean.QuestionType;
import bean.RenovationStyle;
import bean.Search;
import bean.Sex;
import bean.SignProcess;
import bean.Source;
import bean.StatisticsDate;
import bean.StatisticsType;
import bean.SubAuthS;
import bean.IntentionProcessOrder;
import bean.SignProcessOrder;

import dao.AcceptanceProcessDao;
import dao.AuthsDao;
import dao.ChatInfoDao;
import dao.CityListDao;
import dao.ComplainStatusDao;
import dao.ComplainTypeDao;
import dao.CustomerRankDao;
import dao.EffectImageTagDao;
import dao.HouseStatusDao;
import dao.HouseTypeDao;
import dao.IntentionProcessDao;
import dao.IsCompleteDao;
import dao.IsSignDao;
import dao.JobAgeDao;
import dao.OrderRankDao;
import dao.OrderWayDao;
import dao.PriceWidendeDao;
import dao.QuestionTypeDao;
import dao.RenovationStyleDao;
import dao.SearchDao;
import dao.SexDao;
import dao.SignProcessDao;
import dao.SourceDao;
import dao.StatisticsDateDao;
import dao.StatisticsTypeDao;
import dao.SubAuthSDao;
import dao.IntentionProcessOrderDao;
import dao.SignProcessOrderDao;

// Written in the form greenDAO 3.2.2 generates.

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One config per DAO, each cloned from daoConfigMap in the constructor; it holds this
     * session's identity scope for that table, which clear() empties.
     */
    private final DaoConfig acceptanceProcessDaoConfig;
    private final DaoConfig authsDaoConfig;
    private final DaoConfig chatInfoDaoConfig;
    private final DaoConfig cityListDaoConfig;
    private final DaoConfig complainStatusDaoConfig;
    private final DaoConfig complainTypeDaoConfig;
    private final DaoConfig customerRankDaoConfig;
    private final DaoConfig effectImageTagDaoConfig;
    private final DaoConfig houseStatusDaoConfig;
    private final DaoConfig houseTypeDaoConfig;
    private final DaoConfig intentionProcessDaoConfig;
    private final DaoConfig isCompleteDaoConfig;
    private final DaoConfig isSignDaoConfig;
    private final DaoConfig jobAgeDaoConfig;
    private final DaoConfig orderRankDaoConfig;
    private final DaoConfig orderWayDaoConfig;
    private final DaoConfig priceWidendeDaoConfig;
    private final DaoConfig questionTypeDaoConfig;
    private final DaoConfig renovationStyleDaoConfig;
    private final DaoConfig searchDaoConfig;
    private final DaoConfig sexDaoConfig;
    private final DaoConfig signProcessDaoConfig;
    private final DaoConfig sourceDaoConfig;
    private final DaoConfig statisticsDateDaoConfig;
    private final DaoConfig statisticsTypeDaoConfig;
    private final DaoConfig subAuthSDaoConfig;
    private final DaoConfig intentionProcessOrderDaoConfig;
    private final DaoConfig signProcessOrderDaoConfig;

    /**
     * One DAO per entity, 28 in all, each created once over its config with this session passed
     * in; the getters below return these same instances.
     */
    private final AcceptanceProcessDao acceptanceProcessDao;
    private final AuthsDao authsDao;
    private final ChatInfoDao chatInfoDao;
    private final CityListDao cityListDao;
    private final ComplainStatusDao complainStatusDao;
    private final ComplainTypeDao complainTypeDao;
    private final CustomerRankDao customerRankDao;
    private final EffectImageTagDao effectImageTagDao;
    private final HouseStatusDao houseStatusDao;
    private final HouseTypeDao houseTypeDao;
    private final IntentionProcessDao intentionProcessDao;
    private final IsCompleteDao isCompleteDao;
    private final IsSignDao isSignDao;
    private final JobAgeDao jobAgeDao;
    private final OrderRankDao orderRankDao;
    private final OrderWayDao orderWayDao;
    private final PriceWidendeDao priceWidendeDao;
    private final QuestionTypeDao questionTypeDao;
    private final RenovationStyleDao renovationStyleDao;
    private final SearchDao searchDao;
    private final SexDao sexDao;
    private final SignProcessDao signProcessDao;
    private final SourceDao sourceDao;
    private final StatisticsDateDao statisticsDateDao;
    private final StatisticsTypeDao statisticsTypeDao;
    private final SubAuthSDao subAuthSDao;
    private final IntentionProcessOrderDao intentionProcessOrderDao;
    private final SignProcessOrderDao signProcessOrderDao;

    /**
     * daoConfigMap needs an entry for each of the 28 DAO classes, otherwise get returns null and
     * the clone call throws a NullPointerException. type picks the identity scope, for example
     * IdentityScopeType.Session to cache entities by key or IdentityScopeType.None to cache
     * nothing.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // AbstractDaoSession keeps db for the session-level methods and for transactions such as
        // runInTx.
        super(db);

        // clone gives this session its own DaoConfig, so the scope created by initIdentityScope is
        // not shared with another session built from the same map; two sessions therefore cache
        // separate instances for the same row.
        acceptanceProcessDaoConfig = daoConfigMap.get(AcceptanceProcessDao.class).clone();
        acceptanceProcessDaoConfig.initIdentityScope(type);

        // The same clone-then-initIdentityScope pair repeats for every DAO; a new table needs one
        // here as well as its two fields, its DAO constructor call, a registerDao line and a
        // clear() line.
        authsDaoConfig = daoConfigMap.get(AuthsDao.class).clone();
        authsDaoConfig.initIdentityScope(type);

        chatInfoDaoConfig = daoConfigMap.get(ChatInfoDao.class).clone();
        chatInfoDaoConfig.initIdentityScope(type);

        // When type caches, the CityListDao config's identity scope maps each _id value to one
        // CityList instance for this session.
        cityListDaoConfig = daoConfigMap.get(CityListDao.class).clone();
        cityListDaoConfig.initIdentityScope(type);

        complainStatusDaoConfig = daoConfigMap.get(ComplainStatusDao.class).clone();
        complainStatusDaoConfig.initIdentityScope(type);

        complainTypeDaoConfig = daoConfigMap.get(ComplainTypeDao.class).clone();
        complainTypeDaoConfig.initIdentityScope(type);

        customerRankDaoConfig = daoConfigMap.get(CustomerRankDao.class).clone();
        customerRankDaoConfig.initIdentityScope(type);

        effectImageTagDaoConfig = daoConfigMap.get(EffectImageTagDao.class).clone();
        effectImageTagDaoConfig.initIdentityScope(type);

        houseStatusDaoConfig = daoConfigMap.get(HouseStatusDao.class).clone();
        houseStatusDaoConfig.initIdentityScope(type);

        houseTypeDaoConfig = daoConfigMap.get(HouseTypeDao.class).clone();
        houseTypeDaoConfig.initIdentityScope(type);

        intentionProcessDaoConfig = daoConfigMap.get(IntentionProcessDao.class).clone();
        intentionProcessDaoConfig.initIdentityScope(type);

        isCompleteDaoConfig = daoConfigMap.get(IsCompleteDao.class).clone();
        isCompleteDaoConfig.initIdentityScope(type);

        isSignDaoConfig = daoConfigMap.get(IsSignDao.class).clone();
        isSignDaoConfig.initIdentityScope(type);

        jobAgeDaoConfig = daoConfigMap.get(JobAgeDao.class).clone();
        jobAgeDaoConfig.initIdentityScope(type);

        orderRankDaoConfig = daoConfigMap.get(OrderRankDao.class).clone();
        orderRankDaoConfig.initIdentityScope(type);

        orderWayDaoConfig = daoConfigMap.get(OrderWayDao.class).clone();
        orderWayDaoConfig.initIdentityScope(type);

        priceWidendeDaoConfig = daoConfigMap.get(PriceWidendeDao.class).clone();
        priceWidendeDaoConfig.initIdentityScope(type);

        questionTypeDaoConfig = daoConfigMap.get(QuestionTypeDao.class).clone();
        questionTypeDaoConfig.initIdentityScope(type);

        renovationStyleDaoConfig = daoConfigMap.get(RenovationStyleDao.class).clone();
        renovationStyleDaoConfig.initIdentityScope(type);

        searchDaoConfig = daoConfigMap.get(SearchDao.class).clone();
        searchDaoConfig.initIdentityScope(type);

        sexDaoConfig = daoConfigMap.get(SexDao.class).clone();
        sexDaoConfig.initIdentityScope(type);

        signProcessDaoConfig = daoConfigMap.get(SignProcessDao.class).clone();
        signProcessDaoConfig.initIdentityScope(type);

        sourceDaoConfig = daoConfigMap.get(SourceDao.class).clone();
        sourceDaoConfig.initIdentityScope(type);

        statisticsDateDaoConfig = daoConfigMap.get(StatisticsDateDao.class).clone();
        statisticsDateDaoConfig.initIdentityScope(type);

        statisticsTypeDaoConfig = daoConfigMap.get(StatisticsTypeDao.class).clone();
        statisticsTypeDaoConfig.initIdentityScope(type);

        subAuthSDaoConfig = daoConfigMap.get(SubAuthSDao.class).clone();
        subAuthSDaoConfig.initIdentityScope(type);

        intentionProcessOrderDaoConfig = daoConfigMap.get(IntentionProcessOrderDao.class).clone();
        intentionProcessOrderDaoConfig.initIdentityScope(type);

        // This is the last config; all 28 must be cloned and scoped before the DAO constructors
        // below run.
        signProcessOrderDaoConfig = daoConfigMap.get(SignProcessOrderDao.class).clone();
        signProcessOrderDaoConfig.initIdentityScope(type);

        // DAOs are created only after all configs are scoped, because each DAO takes its identity
        // scope from its config when constructed; passing this lets each DAO reach the session it
        // belongs to.
        acceptanceProcessDao = new AcceptanceProcessDao(acceptanceProcessDaoConfig, this);
        authsDao = new AuthsDao(authsDaoConfig, this);
        chatInfoDao = new ChatInfoDao(chatInfoDaoConfig, this);
        cityListDao = new CityListDao(cityListDaoConfig, this);
        complainStatusDao = new ComplainStatusDao(complainStatusDaoConfig, this);
        complainTypeDao = new ComplainTypeDao(complainTypeDaoConfig, this);
        customerRankDao = new CustomerRankDao(customerRankDaoConfig, this);
        effectImageTagDao = new EffectImageTagDao(effectImageTagDaoConfig, this);
        houseStatusDao = new HouseStatusDao(houseStatusDaoConfig, this);
        houseTypeDao = new HouseTypeDao(houseTypeDaoConfig, this);
        intentionProcessDao = new IntentionProcessDao(intentionProcessDaoConfig, this);
        isCompleteDao = new IsCompleteDao(isCompleteDaoConfig, this);
        isSignDao = new IsSignDao(isSignDaoConfig, this);
        jobAgeDao = new JobAgeDao(jobAgeDaoConfig, this);
        orderRankDao = new OrderRankDao(orderRankDaoConfig, this);
        orderWayDao = new OrderWayDao(orderWayDaoConfig, this);
        priceWidendeDao = new PriceWidendeDao(priceWidendeDaoConfig, this);
        questionTypeDao = new QuestionTypeDao(questionTypeDaoConfig, this);
        renovationStyleDao = new RenovationStyleDao(renovationStyleDaoConfig, this);
        searchDao = new SearchDao(searchDaoConfig, this);
        sexDao = new SexDao(sexDaoConfig, this);
        signProcessDao = new SignProcessDao(signProcessDaoConfig, this);
        sourceDao = new SourceDao(sourceDaoConfig, this);
        statisticsDateDao = new StatisticsDateDao(statisticsDateDaoConfig, this);
        statisticsTypeDao = new StatisticsTypeDao(statisticsTypeDaoConfig, this);
        subAuthSDao = new SubAuthSDao(subAuthSDaoConfig, this);
        intentionProcessOrderDao = new IntentionProcessOrderDao(intentionProcessOrderDaoConfig, this);
        // This is the last DAO created; registration below starts only once all 28 exist.
        signProcessOrderDao = new SignProcessOrderDao(signProcessOrderDaoConfig, this);

        // registerDao records each entity class with its DAO, so the session's generic methods,
        // such as insert(entity), load(Class, key) or getDao(Class), find the DAO by the entity's
        // class; a class left out here cannot be used through them.
        registerDao(AcceptanceProcess.class, acceptanceProcessDao);
        registerDao(Auths.class, authsDao);
        registerDao(ChatInfo.class, chatInfoDao);
        registerDao(CityList.class, cityListDao);
        registerDao(ComplainStatus.class, complainStatusDao);
        registerDao(ComplainType.class, complainTypeDao);
        registerDao(CustomerRank.class, customerRankDao);
        registerDao(EffectImageTag.class, effectImageTagDao);
        registerDao(HouseStatus.class, houseStatusDao);
        registerDao(HouseType.class, houseTypeDao);
        registerDao(IntentionProcess.class, intentionProcessDao);
        registerDao(IsComplete.class, isCompleteDao);
        registerDao(IsSign.class, isSignDao);
        registerDao(JobAge.class, jobAgeDao);
        registerDao(OrderRank.class, orderRankDao);
        registerDao(OrderWay.class, orderWayDao);
        registerDao(PriceWidende.class, priceWidendeDao);
        registerDao(QuestionType.class, questionTypeDao);
        registerDao(RenovationStyle.class, renovationStyleDao);
        registerDao(Search.class, searchDao);
        registerDao(Sex.class, sexDao);
        registerDao(SignProcess.class, signProcessDao);
        registerDao(Source.class, sourceDao);
        registerDao(StatisticsDate.class, statisticsDateDao);
        registerDao(StatisticsType.class, statisticsTypeDao);
        registerDao(SubAuthS.class, subAuthSDao);
        registerDao(IntentionProcessOrder.class, intentionProcessOrderDao);
        registerDao(SignProcessOrder.class, signProcessOrderDao);
    }
    
    /**
     * Empties the identity scope of all 28 configs, so later loads read rows from the database
     * again rather than returning cached instances; entity objects that callers already hold are
     * not changed. With IdentityScopeType.None there is no cache to empty.
     */
    public void clear() {
        // Each call drops cached entities for one table only; the scopes are separate clones, so
        // the order of the calls does not matter.
        acceptanceProcessDaoConfig.clearIdentityScope();
        authsDaoConfig.clearIdentityScope();
        chatInfoDaoConfig.clearIdentityScope();
        cityListDaoConfig.clearIdentityScope();
        complainStatusDaoConfig.clearIdentityScope();
        complainTypeDaoConfig.clearIdentityScope();
        customerRankDaoConfig.clearIdentityScope();
        effectImageTagDaoConfig.clearIdentityScope();
        houseStatusDaoConfig.clearIdentityScope();
        houseTypeDaoConfig.clearIdentityScope();
        intentionProcessDaoConfig.clearIdentityScope();
        isCompleteDaoConfig.clearIdentityScope();
        isSignDaoConfig.clearIdentityScope();
        jobAgeDaoConfig.clearIdentityScope();
        orderRankDaoConfig.clearIdentityScope();
        orderWayDaoConfig.clearIdentityScope();
        priceWidendeDaoConfig.clearIdentityScope();
        questionTypeDaoConfig.clearIdentityScope();
        renovationStyleDaoConfig.clearIdentityScope();
        searchDaoConfig.clearIdentityScope();
        sexDaoConfig.clearIdentityScope();
        signProcessDaoConfig.clearIdentityScope();
        sourceDaoConfig.clearIdentityScope();
        statisticsDateDaoConfig.clearIdentityScope();
        statisticsTypeDaoConfig.clearIdentityScope();
        subAuthSDaoConfig.clearIdentityScope();
        intentionProcessOrderDaoConfig.clearIdentityScope();
        signProcessOrderDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the DAO created in the constructor; each call gives the same instance, which shares
     * this session's identity scope and database.
     */
    public AcceptanceProcessDao getAcceptanceProcessDao() {
        return acceptanceProcessDao;
    }

    public AuthsDao getAuthsDao() {
        return authsDao;
    }

    public ChatInfoDao getChatInfoDao() {
        return chatInfoDao;
    }

    /**
     * Returns the CityListDao whose bindValues and readEntity handle CITY_LIST rows; when the
     * scope type caches, loads through it reuse cached CityList instances until clear() runs.
     */
    public CityListDao getCityListDao() {
        return cityListDao;
    }

    /**
     * Returns the ComplainTypeDao for COMPLAIN_TYPE; its entities are keyed by the Long id, not by
     * their String ID field.
     */
    public ComplainTypeDao getComplainTypeDao() {
        return complainTypeDao;
    }

    /**
     * Returns the CustomerRankDao; the field is final and set once, so holding the reference is
     * the same as calling this again.
     */
    public CustomerRankDao getCustomerRankDao() {
        return customerRankDao;
    }

    /**
     * Returns the HouseStatusDao built over houseStatusDaoConfig, whose scope was set to the
     * constructor's type.
     */
    public HouseStatusDao getHouseStatusDao() {
        return houseStatusDao;
    }

    public HouseTypeDao getHouseTypeDao() {
        return houseTypeDao;
    }

    public IntentionProcessDao getIntentionProcessDao() {
        return intentionProcessDao;
    }

    public IsCompleteDao getIsCompleteDao() {
        return isCompleteDao;
    }

    public OrderRankDao getOrderRankDao() {
        return orderRankDao;
    }

    public OrderWayDao getOrderWayDao() {
        return orderWayDao;
    }

    public QuestionTypeDao getQuestionTypeDao() {
        return questionTypeDao;
    }

    public RenovationStyleDao getRenovationStyleDao() {
        return renovationStyleDao;
    }

    /**
     * Returns the SignProcessDao built from signProcessDaoConfig; clear() also resets that
     * config's scope.
     */
    public SignProcessDao getSignProcessDao() {
        return signProcessDao;
    }

    public StatisticsDateDao getStatisticsDateDao() {
        return statisticsDateDao;
    }

    public StatisticsTypeDao getStatisticsTypeDao() {
        return statisticsTypeDao;
    }

    public SubAuthSDao getSubAuthSDao() {
        return subAuthSDao;
    }

    /**
     * Returns the IntentionProcessOrderDao registered under IntentionProcessOrder.class, so the
     * session's insert of an IntentionProcessOrder entity uses this same DAO.
     */
    public IntentionProcessOrderDao getIntentionProcessOrderDao() {
        return intentionProcessOrderDao;
    }

    /**
     * Every DAO returned here was also registered, so the session's generic methods use this same
     * object for SignProcessOrder entities.
     */
    public SignProcessOrderDao getSignProcessOrderDao() {
        return signProcessOrderDao;
    }

}
