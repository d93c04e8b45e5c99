-- PostgreSQL stand-in for the game's Oracle schema gtmobile_owner, loaded into the database
-- gtmobile_owner: the tables that the DAOs read and the importers write, and the apparel
-- integration procedure that ApparelTransfer calls. Loading it again starts from empty tables.
SET client_min_messages = warning;
DROP SCHEMA IF EXISTS gtmobile_owner CASCADE;
DROP SCHEMA IF EXISTS gtm_apparel_pkg CASCADE;
CREATE SCHEMA gtmobile_owner;
CREATE SCHEMA gtm_apparel_pkg;
SET search_path = gtmobile_owner;

CREATE TABLE gtm_apparel_item_detail (
    sex integer NOT NULL,
    ititemnumber integer NOT NULL,
    itemtype integer NOT NULL,
    bundlename varchar(255),
    associatedtexture varchar(255),
    associatedmesh varchar(255),
    associatedicon varchar(255) NOT NULL,
    parentmodel varchar(255),
    flag integer,
    flag2 integer,
    bars integer,
    coins integer,
    disabled integer DEFAULT 0,
    owned integer DEFAULT 0,
    PRIMARY KEY (sex, ititemnumber, itemtype)
);

-- The items of the game, filled from gtm_apparel_item_detail by integrate_to_apparelitem.
CREATE TABLE gtm_apparel_item (LIKE gtm_apparel_item_detail INCLUDING ALL);

CREATE TABLE gtm_apparel_offsets (
    sex integer NOT NULL,
    ititemnumber integer NOT NULL,
    itemtype integer NOT NULL
);

CREATE TABLE gtm_ballinfo (
    type integer PRIMARY KEY,
    ballnumber integer,
    name varchar(255),
    distancefactor real,
    backspin real,
    roll real,
    curve real,
    loft real,
    bouncefactor real,
    windcut real,
    sndtype integer,
    imagename varchar(255),
    imagebrandname varchar(255),
    imagebrandbgname varchar(255),
    imageattributename varchar(255),
    attributetextkey varchar(255),
    descriptiontextkey varchar(255),
    tracerprefabname varchar(255),
    idleaudiokey varchar(255),
    idleaudiovolume real,
    hitaudiokey varchar(255),
    bounceaudiokey varchar(255),
    bounceaudioignorecontactscale integer,
    powerupspintype integer
);

CREATE TABLE gtm_clubinfo (
    id integer NOT NULL,
    clubhead integer NOT NULL,
    displayname varchar(255),
    typeofclub integer,
    name varchar(255),
    imagename varchar(255),
    angle real,
    minballhitangle real,
    maxballhitangle real,
    backspin real,
    roll real,
    curve real,
    distance real,
    displaydistance real,
    blendweightmale real,
    blendweightfemale real,
    sndtype integer,
    minimumbackswingpercent real,
    highteeanglediff real,
    lowteeanglediff real,
    shotshapingangle real,
    shotshapingpower real,
    imagebrandname varchar(255),
    imagebrandbgname varchar(255),
    imageclubawardimage varchar(255),
    clubmodelprefabname varchar(255),
    clublength real,
    levelprogressdistance integer,
    levelprogressloft integer,
    exciterclubmodel varchar(255),
    purchaseheaderkey varchar(255),
    purchasesubheaderkey varchar(255),
    shortdisplayname varchar(255),
    maxanimclubpullback real,
    carrydistance real,
    PRIMARY KEY (id, clubhead)
);

CREATE TABLE gtm_courses (
    courseid integer PRIMARY KEY,
    coursename varchar(255) NOT NULL,
    locationname varchar(255) NOT NULL,
    courseimagesbundlename varchar(255) NOT NULL,
    logoimagename varchar(255) NOT NULL,
    carouselimagename varchar(255) NOT NULL,
    campaignfront9imagename varchar(255) NOT NULL,
    campaignback9imagename varchar(255) NOT NULL,
    active integer,
    skyboxbundlename varchar(255),
    bundleroot varchar(255) NOT NULL,
    carouselfront9imagename varchar(255) NOT NULL,
    carouselback9imagename varchar(255) NOT NULL,
    ambientsoundfilename varchar(255) NOT NULL,
    coursesharedbundlename varchar(255),
    exitsoundfilename varchar(255),
    courseaudiobundlename varchar(255)
);

CREATE TABLE gtm_course_holes (
    courseid integer NOT NULL,
    holenumber integer NOT NULL,
    par integer,
    yardage integer,
    prefabbundlename varchar(255) NOT NULL,
    imagesbundlename varchar(255) NOT NULL,
    holepreviewimagename varchar(255) NOT NULL,
    animprefabname varchar(255) NOT NULL,
    minimumballheight real,
    PRIMARY KEY (courseid, holenumber)
);

CREATE TABLE gtm_product_list (
    productname varchar(255) NOT NULL,
    producttype integer NOT NULL,
    producttypeid integer NOT NULL,
    displayorder integer
);

CREATE TABLE gtm_pricing (
    productpriceid integer PRIMARY KEY,
    productname varchar(255) NOT NULL,
    producttype integer NOT NULL,
    producttypeid integer NOT NULL,
    levelavailableat integer,
    quantity integer,
    coins integer,
    bars integer,
    cash integer,
    bonus integer,
    headertext varchar(255),
    displayimagename varchar(255),
    quantitytext varchar(255)
);

CREATE TABLE gtm_teeinfo (
    type integer PRIMARY KEY,
    height integer,
    name varchar(255),
    clubhead integer,
    anglepercentage real,
    powerpercentage real,
    curvepercentage real,
    imagename varchar(255),
    descriptionkeytext varchar(255)
);

-- Copies the apparel item detail rows into gtm_apparel_item: code 0 and the count copied, or a
-- non-zero code and the error text.
CREATE FUNCTION gtm_apparel_pkg.integrate_to_apparelitem(OUT code integer, OUT message varchar)
LANGUAGE plpgsql AS $$
DECLARE
    copied integer;
BEGIN
    DELETE FROM gtmobile_owner.gtm_apparel_item;
    INSERT INTO gtmobile_owner.gtm_apparel_item SELECT * FROM gtmobile_owner.gtm_apparel_item_detail;
    GET DIAGNOSTICS copied = ROW_COUNT;
    code := 0;
    message := copied || ' apparel items integrated';
EXCEPTION WHEN OTHERS THEN
    code := 1;
    message := SQLERRM;
END;
$$;
