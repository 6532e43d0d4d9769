#!/usr/bin/env python3
"""A small working replacement for the app's own backend, for runs and tests (the real one can't be had).

Serves under /api/ the calls of app/network/api/{AccountApi,HomeApi,TabsApi,VideoApi}.kt, working on
the catalogue, tab sheets, videos and ads config in data/ and on accounts, tokens, OTPs, favourites,
permits and song looks kept in SQLite under --state. OTPs go to stdout instead of mail. app-id and
secret-key headers are accepted unchecked. Errors: {"message": ...}, status codes as in api.md 4.
JSON names for the response classes missing from the app (api.md 3.2):
  UserResponse          {"user_detail": {"id", "name", "email", "token"},
                         "permits": [{"id", "title", "description", "expire_date": "yyyy-MM-dd HH:mm:ss"}]}
  FavouriteResponse     {"is_favourite": bool}
  UserViewResponse      {"status": <looks of the song>}   (bare, no "data" envelope)
  LearningVideoResponse {"playlist": [{"id", "name", "priority", "category_id", "category_name",
                         "category_priority"}], "videos": [VideoResponse]}
Start: python3 stubs/server/server.py --port 8089 [--host 127.0.0.1] [--state DIR] [--allow-test-grants]
       [--client-ip ADDR]
"""
import argparse, datetime as dt, hashlib, json, os, re, secrets, sqlite3, struct, threading, time, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
FMT = '%Y-%m-%d %H:%M:%S'


def load(name):
    with open(os.path.join(HERE, 'data', name), encoding='utf-8') as f:
        return json.load(f)


# Catalogue: each patch lists new songs or the changed fields of songs it already knows.
SONGS, ADDED, LAST = {}, {}, {}
for p in load('songs.json')['patches']:
    for s in p['songs']:
        i = s['id']
        if i not in SONGS:
            SONGS[i], ADDED[i] = {'link': f'/static/img/song-{i}.png'}, p['patch']
        SONGS[i].update(s)
        LAST[i] = p['patch']
PATCH = max(LAST.values())


def pairs(s):
    return [{'chord': c, 'pitch': int(n)} for c, n in (x.split(':') for x in s.split())]


TABS = {int(i): {'composer': t.get('composer'), 'key': t.get('key'), 'capo': t.get('capo', 0),
                 'intro': t.get('intro') and {'tab': pairs(t['intro']['tab']), 'repeat': t['intro']['repeat']},
                 'round': t.get('round') and {'tab': pairs(t['round']['tab'])},
                 'body': [{'name': k, 'lyrics': [{'line': l} for l in v]} for k, v in t['body'].items()],
                 'version': t['version']} for i, t in load('tabs.json').items()}
ADS = load('ads.json')
V = load('videos.json')
CATS = {c['id']: c for c in V['categories']}
PLAYLISTS = sorted(({**p, 'category_name': CATS[p['category_id']]['name'],
                     'category_priority': CATS[p['category_id']]['priority']} for p in V['playlists']),
                   key=lambda p: (p['category_priority'], p['priority']))
PL = {p['id']: p for p in PLAYLISTS}
VIDEOS = sorted(({**v, 'category_id': PL[v['playlist_id']]['category_id'],
                  'video_link': f"/static/video/video-{v['id']}.mp4",
                  'thumbnail_link': f"/static/img/video-{v['id']}.png"} for v in V['videos']),
                key=lambda v: v['priority'])


def walk(o):
    if isinstance(o, dict):
        o = list(o.values())
    if isinstance(o, list):
        return [s for v in o for s in walk(v)]
    return [o] if isinstance(o, str) and o.startswith('/static/') else []


STATIC = set(walk([SONGS, ADS, VIDEOS]))
MP4 = struct.pack('>I4s4sI4s4s', 24, b'ftyp', b'isom', 512, b'isom', b'mp41')


def png(seed, w=48, h=64):
    rgb = hashlib.sha256(seed.encode()).digest()[:3]
    chunk = lambda t, d: struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress((b'\0' + rgb * w) * h)) + chunk(b'IEND', b''))


SCHEMA = '''
create table if not exists users(id integer primary key, name text, email text unique, salt blob, hash blob);
create table if not exists tokens(token text primary key, user_id integer);
create table if not exists otps(email text, purpose text, code text, expires real, primary key(email, purpose));
create table if not exists favs(user_id integer, song_id integer, primary key(user_id, song_id));
create table if not exists permits(id integer primary key, user_id integer, title text, description text, expire_date text);
create table if not exists looks(song_id integer, at real);
'''
DB, ARGS, LOCK, ROUTES = None, None, threading.Lock(), []


class ApiError(Exception):
    def __init__(self, code, message):
        super().__init__(message)
        self.code, self.message = code, message


def route(method, pattern):
    def add(f):
        ROUTES.append((method, re.compile(pattern + '$'), f))
        return f
    return add


def song_json(s, status):
    return {'id': s['id'], 'name': s['name'], 'artis': s['artist'], 'album': s['album'],
            'status': status, 'patch': PATCH, 'link': s['link']}


def q(sql, *args):
    return DB.execute(sql, args)


# ---- catalogue, looks, tabs, videos

@route('GET', r'/api/get-base-chords/v2/(\d+)')
def base_chords(r, since):
    since, songs = int(since), []
    current = since >= PATCH  # nothing new: resend the latest patch's songs as updates, never an empty list
    if current:
        since = PATCH - 1
    for i, s in sorted(SONGS.items()):
        if LAST[i] > since:
            songs.append(song_json(s, 'insert' if ADDED[i] > since and not current else f'update//{i}'))
    return {'data': {'songs': songs, 'ads_config': dict(ADS, ip=r.ipv4())}}


def look(i):
    if i not in SONGS:
        raise ApiError(404, 'Song not found.')
    q('insert into looks values (?, ?)', i, time.time())


@route('POST', r'/api/look/(\d+)')
def record_look(r, i):
    look(int(i))
    return {'status': q('select count(*) from looks where song_id = ?', int(i)).fetchone()[0]}


def top(since):
    rows = q('select song_id, count(*) c from looks where at >= ? group by song_id order by c desc, song_id limit 20', since)
    return [{k: v for k, v in song_json(SONGS[i], '').items() if k not in ('status', 'patch')} | {'count': c}
            for i, c in rows if i in SONGS]


@route('GET', r'/api/popular-songs')
def popular(r):
    today = dt.date.today()
    start = lambda n: today - dt.timedelta(n - 1)
    span = lambda n: {'start': str(start(n)), 'end': str(today), 'data': top(time.mktime(start(n).timetuple()))}
    return {'data': {'daily': {'date': str(today), 'data': top(time.mktime(today.timetuple()))},
                     'weekly': span(7), 'monthly': span(30)}}


@route('GET', r'/api/tabs/song/(\d+)')
def tabs(r, i):
    i = int(i)
    if r.query.get('record-look') == '1':
        look(i)
    if i not in SONGS or i not in TABS:
        raise ApiError(404, 'This song has no chord sheet.' if i in SONGS else 'Song not found.')
    return {'data': dict(TABS[i], id=i, name=SONGS[i]['name'], artist=SONGS[i]['artist'])}


@route('GET', r'/api/video/menu')
def video_menu(r):
    return {'data': {'playlist': PLAYLISTS, 'videos': [v for v in VIDEOS if v['playlist_id'] == PLAYLISTS[0]['id']]}}


@route('GET', r'/api/video')
def videos(r):
    try:
        c, p = int(r.query['category_id']), int(r.query['playlist_id'])
    except (KeyError, ValueError):
        raise ApiError(400, 'category_id and playlist_id must be numbers.')
    found = [v for v in VIDEOS if v['category_id'] == c and v['playlist_id'] == p]
    if not found:
        raise ApiError(404, 'No videos in this playlist.')
    return {'data': found}


@route('GET', r'/testads')
def test_ads(r):
    return {}


# ---- accounts

def email_of(v):
    v = (v or '').strip().lower()
    if not re.fullmatch(r'[^@\s]+@[^@\s]+', v):
        raise ApiError(400, 'The email must be a valid email address.')
    return v


def find(email):
    return q('select id, salt, hash from users where email = ?', email).fetchone()


def hash_pw(pw, salt):
    return hashlib.pbkdf2_hmac('sha256', pw.encode(), salt, 100_000)


def pw_ok(row, pw):
    return bool(row) and secrets.compare_digest(hash_pw(pw, row[1]), row[2])


def user_json(uid, token):
    u = q('select id, name, email from users where id = ?', uid).fetchone()
    permits = q('select id, title, description, expire_date from permits where user_id = ? and '
                '(expire_date is null or expire_date > ?) order by id', uid, dt.datetime.now().strftime(FMT))
    keys = ('id', 'title', 'description', 'expire_date')
    return {'data': {'user_detail': dict(zip(('id', 'name', 'email'), u), token=token),
                     'permits': [dict(zip(keys, p)) for p in permits]}}


def sign_in(uid):
    token = secrets.token_hex(32)
    q('insert into tokens values (?, ?)', token, uid)
    return user_json(uid, token)


def set_pw(uid, pw):
    salt = secrets.token_bytes(16)
    q('update users set salt = ?, hash = ? where id = ?', salt, hash_pw(pw, salt), uid)
    q('delete from tokens where user_id = ?', uid)
    return sign_in(uid)


def make_otp(email, purpose):
    code = f'{secrets.randbelow(10 ** 6):06d}'
    q('insert or replace into otps values (?, ?, ?, ?)', email, purpose, code, time.time() + 600)
    print(f'OTP for {email} ({purpose}): {code}', flush=True)
    return {}


def use_otp(email, purpose, code):
    if not q('delete from otps where email = ? and purpose = ? and code = ? and expires > ?',
             email, purpose, code.strip(), time.time()).rowcount:
        raise ApiError(406, 'The verification code is invalid or has expired.')


@route('GET', r'/api/account/otp/create')
def otp_create(r):
    email = email_of(r.query.get('email'))
    if find(email):
        raise ApiError(422, 'The email has already been taken.')
    return make_otp(email, 'signup')


@route('POST', r'/api/account/signup/email')
def signup(r):
    b = r.json()
    email, pw, name, otp = (b.get(k) for k in ('email', 'password', 'name', 'otp'))
    if not all(isinstance(v, str) and v for v in (email, pw, name, otp)):
        raise ApiError(400, 'The email, password, name and otp fields are required.')
    email = email_of(email)
    if find(email):
        raise ApiError(422, 'The email has already been taken.')
    use_otp(email, 'signup', otp)
    return set_pw(q('insert into users (name, email) values (?, ?)', name, email).lastrowid, pw)


@route('POST', r'/api/account/login/email')
def login(r):
    row, pw = find(email_of(r.header('email'))), r.header('password')
    if not row:
        raise ApiError(406, 'No account uses this email.')
    if not pw_ok(row, pw):
        raise ApiError(403, 'The password is wrong.')
    return sign_in(row[0])


@route('POST', r'/api/account/login/token')
def login_token(r):
    return user_json(*r.bearer())


@route('POST', r'/api/account/logOut')
def logout(r):
    q('delete from tokens where token = ?', r.bearer()[1])
    return {}


@route('DELETE', r'/api/account/delete')
def delete_account(r):
    uid = r.bearer()[0]
    if not pw_ok(q('select id, salt, hash from users where id = ?', uid).fetchone(), r.headers.get('password') or ''):
        raise ApiError(406, 'The password is wrong.')
    for t in ('tokens', 'favs', 'permits'):
        q(f'delete from {t} where user_id = ?', uid)
    q('delete from users where id = ?', uid)
    return {}


@route('POST', r'/api/account/password/change')
def change_password(r):
    uid, row = r.bearer()[0], find(email_of(r.header('email')))
    old, new = r.header('old-password'), r.header('new-password')
    if not row or row[0] != uid:
        raise ApiError(403, 'This email does not belong to the signed-in account.')
    if not pw_ok(row, old):
        raise ApiError(406, 'The old password is wrong.')
    return set_pw(uid, new)


@route('GET', r'/api/account/otp/reset')
def otp_reset(r):
    email = email_of(r.query.get('email'))
    if not find(email):
        raise ApiError(422, 'No account uses this email.')
    return make_otp(email, 'reset')


@route('POST', r'/api/account/password/reset')
def reset_password(r):
    email, otp, new = email_of(r.header('email')), r.header('otp'), r.header('new-password')
    row = find(email)
    if not row:
        raise ApiError(406, 'The verification code is invalid or has expired.')
    use_otp(email, 'reset', otp)
    return set_pw(row[0], new)


# ---- favourites

@route('POST', r'/api/collection/executeFavourite/(\d+)')
def toggle_favourite(r, i):
    uid, i = r.bearer()[0], int(i)
    if i not in SONGS:
        raise ApiError(404, 'Song not found.')
    on = not q('delete from favs where user_id = ? and song_id = ?', uid, i).rowcount
    if on:
        q('insert into favs values (?, ?)', uid, i)
    return {'data': {'is_favourite': on}}


@route('POST', r'/api/collection/favourites/add')
def add_favourites(r):
    uid, ids = r.bearer()[0], r.json().get('data')
    if not isinstance(ids, list) or not all(type(x) is int for x in ids):
        raise ApiError(400, 'The data field must be a list of song ids.')
    DB.executemany('insert or ignore into favs values (?, ?)', [(uid, x) for x in ids if x in SONGS])
    return {}


@route('GET', r'/api/collection/favourites')
def favourites(r):
    rows = q('select song_id from favs where user_id = ? order by song_id', r.bearer()[0])
    return {'data': [song_json(SONGS[i], 'insert') for i, in rows if i in SONGS]}


@route('POST', r'/test/grant-permit')
def grant_permit(r):
    """Test only (--allow-test-grants): body {"email", "days"?: 30, "title"?, "description"?}."""
    if not ARGS.allow_test_grants:
        raise ApiError(404, 'Not found.')
    b = r.json()
    row = find(email_of(b.get('email')))
    if not row:
        raise ApiError(422, 'No account uses this email.')
    exp = (dt.datetime.now() + dt.timedelta(days=b.get('days', 30))).strftime(FMT)
    permit = (b.get('title', 'Premium'), b.get('description', 'Every chord sheet'), exp)
    pid = q('insert into permits (user_id, title, description, expire_date) values (?, ?, ?, ?)', row[0], *permit).lastrowid
    return {'data': dict(zip(('id', 'title', 'description', 'expire_date'), (pid, *permit)))}


# ---- HTTP

def absolute(o, base):
    if isinstance(o, dict):
        return {k: absolute(v, base) for k, v in o.items()}
    if isinstance(o, list):
        return [absolute(v, base) for v in o]
    return base + o if isinstance(o, str) and o.startswith('/static/') else o


class Handler(BaseHTTPRequestHandler):
    def do_GET(self): self.dispatch('GET')
    def do_POST(self): self.dispatch('POST')
    def do_DELETE(self): self.dispatch('DELETE')

    def header(self, name):
        v = self.headers.get(name)
        if not v:
            raise ApiError(400, f'The {name} field is required.')
        return v

    def bearer(self):
        auth = self.headers.get('Authorization') or ''
        row = auth.startswith('Bearer ') and q('select user_id from tokens where token = ?', auth[7:]).fetchone()
        if not row:
            raise ApiError(401, 'Unauthenticated.')
        return row[0], auth[7:]

    def json(self):
        try:
            b = json.loads(self.raw or b'{}')
        except ValueError:
            b = None
        if not isinstance(b, dict):
            raise ApiError(400, 'The body must be a JSON object.')
        return b

    def ipv4(self):
        a = (ARGS.client_ip or self.client_address[0]).removeprefix('::ffff:')
        a = '127.0.0.1' if a == '::1' else a
        return a if re.fullmatch(r'\d+\.\d+\.\d+\.\d+', a) else '0.0.0.0'

    def dispatch(self, method):
        url = urlsplit(self.path)
        self.query = {k: v[0] for k, v in parse_qs(url.query).items()}
        self.raw = self.rfile.read(int(self.headers.get('Content-Length') or 0))
        try:
            if url.path.startswith('/static/'):
                if url.path not in STATIC:
                    raise ApiError(404, 'Not found.')
                mp4 = url.path.endswith('.mp4')
                return self.send(200, MP4 if mp4 else png(url.path), 'video/mp4' if mp4 else 'image/png')
            hits = [(m, f, x) for m, rx, f in ROUTES if (x := rx.match(url.path))]
            mine = [(f, x) for m, f, x in hits if m == method]
            if not mine:
                raise ApiError(405 if hits else 404, 'Method not allowed.' if hits else 'Not found.')
            with LOCK:
                out = mine[0][0](self, *mine[0][1].groups())
            self.send(200, out)
        except ApiError as e:
            self.send(e.code, {'message': e.message})
        except Exception as e:
            self.log_error('%r', e)
            self.send(500, {'message': 'Server error.'})

    def send(self, code, out, ctype='application/json'):
        if ctype == 'application/json':
            host = self.headers.get('Host') or f'{ARGS.host}:{self.server.server_address[1]}'
            out = json.dumps(absolute(out, f'http://{host}')).encode()
        self.send_response(code)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(out)))
        self.send_header('Cache-Control', 'no-store')
        self.end_headers()
        self.wfile.write(out)


def main():
    global DB, ARGS
    ap = argparse.ArgumentParser(description='Replacement backend for the app, for runs and tests.')
    ap.add_argument('--host', default='127.0.0.1')
    ap.add_argument('--port', type=int, default=8089, help='0 picks a free port')
    ap.add_argument('--state', default=os.path.join(HERE, 'state'), help='directory for the SQLite state')
    ap.add_argument('--allow-test-grants', action='store_true', help='enable POST /test/grant-permit')
    ap.add_argument('--client-ip', metavar='ADDR', help="address ads_config reports instead of the caller's (as behind a proxy)")
    ARGS = ap.parse_args()
    os.makedirs(ARGS.state, exist_ok=True)
    DB = sqlite3.connect(os.path.join(ARGS.state, 'state.db'), check_same_thread=False, isolation_level=None)
    DB.executescript(SCHEMA)
    srv = ThreadingHTTPServer((ARGS.host, ARGS.port), Handler)
    print(f'listening on http://{ARGS.host}:{srv.server_address[1]}/api/', flush=True)
    try:
        srv.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == '__main__':
    main()
